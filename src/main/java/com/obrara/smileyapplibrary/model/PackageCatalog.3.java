package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.EmojiCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the catalog entries as static factory methods. Each entry is built once and then kept for
 * the life of the loaded class.
 */
public class PackageCatalog {
    /**
     * Null until the first call to getPackageAndroidO. After that it always holds the same
     * instance, and nothing in this class resets it.
     */
    private static DownloadablePackageDefinition androidOPackage;

    /**
     * Builds the Android O package definition on first call and returns the cached one afterwards.
     */
    public static DownloadablePackageDefinition getPackageAndroidO(int expirationWeeks, boolean isFreemiumPack, boolean isTopOrNew) {

        // The three arguments only matter on the call that builds the definition. Later calls skip
        // this block, so a different expirationWeeks, isFreemiumPack or isTopOrNew has no effect
        // until the class is loaded again.
        if (androidOPackage == null) {
            // The list keeps the order of the add calls below, so the sample images come out in
            // exactly this order. It holds 185 URLs, one for each add from the first to the last.
            List<String> sampleImagesUrls = new ArrayList<>();

            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f929.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f92a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f92b.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f92c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f92d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f92e.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f92f.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9d0.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9d1.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9d2.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9d3.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9d4.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9d5.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9e0.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9e2.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9e3.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9e4.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9e5.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f9e6.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f91f.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f600.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f603.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f604.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f601.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f606.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f605.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f602.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f923.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_263a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f60a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f607.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f642.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f643.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f609.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f60c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f60d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f618.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f617.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f619.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f61a.png");
            // From here on, some file names hold two hex groups joined by "_", such as
            // "o_1f450_1f3fb.png". The name is used as written and is never split or parsed here.
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f450_1f3fb.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f450_1f3fc.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f450_1f3fd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f450_1f3fe.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f450_1f3ff.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64c_1f3fb.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64c_1f3fc.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64c_1f3fd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64c_1f3fe.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64c_1f3ff.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f44f_1f3fb.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f44f_1f3fc.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f44f_1f3fd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f44f_1f3fe.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f44f_1f3ff.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64f_1f3fb.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64f_1f3fc.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64f_1f3fd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64f_1f3fe.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64f_1f3ff.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f436.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f431.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f42d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f439.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f430.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f98a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f43b.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f43c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f428.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f42f.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f981.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f42e.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f437.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f43d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f438.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f435.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f648.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f649.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f64a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f412.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f34f.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f34e.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f350.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f34a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f34b.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f34c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f349.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f347.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f353.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f348.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f352.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f351.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f34d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f95d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f951.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f345.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f346.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f952.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f955.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_26bd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3c0.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3c8.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_26be.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3be.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3d0.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3c9.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3b1.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3d3.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3f8.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f945.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3d2.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3d1.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3cf.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_26f3.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3f9.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3a3.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f94a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f94b.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_26f8.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f697.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f695.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f699.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f68c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f68e.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3ce.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f693.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f691.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f692.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f690.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f69a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f69b.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f69c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f6f4.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f6b2.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f6f5.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3cd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f6a8.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f694.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f68d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_231a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4f1.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4f2.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4bb.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_2328.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f5a5.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f5a8.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f5b1.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f5b2.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f579.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f5dc.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4bd.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4be.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4bf.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4c0.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4fc.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4f7.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4f8.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f4f9.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3a5.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_2764.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f49b.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f49a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f499.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f49c.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f5a4.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f494.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_2763.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f495.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f49e.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f493.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f497.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f496.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f498.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f49d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f49f.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_262e.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_271d.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_262a.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f549.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3f3.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3f4.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3c1.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f6a9.png");
            // This is the longest name in the list, with three hex groups joined by "_". It
            // follows the same prefix and ".png" suffix as the rest.
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3f3_200d_1f308.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f38c.png");

            // Both maps are keyed by language code. Since they are HashMaps, the entries have no
            // fixed order, and a second put for the same code would replace the first.
            Map<String, String> localizedTitles = new HashMap<>();
            Map<String, String> localizedDescriptions = new HashMap<>();
            // Titles only have an "en" entry, while descriptions have ten languages. Any other
            // language finds no title in this map. The emoji constant is joined after a space
            // here.
            localizedTitles.put("en", "Android O New Emoji style " + EmojiCode.SMILING_FACE_HEART_EYES);

            // In every description the emoji constant follows the "!" directly, with no space.
            // This differs from the title above.
            localizedDescriptions.put("en", "Get the new Android emoji style before everybody!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("fr", "Obtenez le nouveau style d'emoji Android avant tout le monde!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("de", "Holen Sie sich den neuen Android Emoji Stil vor jedem!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("es", "Obtener el nuevo estilo de emoji Android antes de todo el mundo!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("pt", "Obtenha o novo estilo de Android emoji antes de todos!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("it", "Prendi il nuovo stile emoji di Android prima di tutti!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("ru", "Получите новый стиль Android emoji перед всеми!" + EmojiCode.OK_HAND);
            // "in" is the code older java.util.Locale returns for Indonesian, rather than "id". A
            // lookup keyed on Locale.getLanguage() would match this entry on such runtimes.
            localizedDescriptions.put("in", "Dapatkan gaya emoji Android baru sebelum semua orang!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("hi", "हर किसी से पहले नई एंड्रॉइड इमोजी शैली प्राप्त करें!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("ar", "الحصول على نمط الرموز التعبيرية الروبوت الجديد قبل الجميع!" + EmojiCode.OK_HAND);

            androidOPackage = new DownloadablePackageDefinition("package_android_o",
                    false, 6, "https://packages.example/ws/" + "package_android_o" + "/icon.png",
                    expirationWeeks, sampleImagesUrls, localizedTitles, localizedDescriptions, 2182, "https://packages.example/ws/" + "package_android_o" + "/" +
                    "package_android_o" + ".zip", null, null, 1, 24,
                    true, false, false, false, isFreemiumPack, isTopOrNew, null, null);
        }
        // Every caller gets the same instance, including the arguments captured on the first call.
        // A change made through one caller's reference is seen by all the others.
        return androidOPackage;
    }

}
