package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.EmojiCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package definitions here are built in code and cached in static fields, not read from a file.
 * The cached definition is built by the first call and reused after that.
 */
public class PackageCatalog {
    /**
     * Filled lazily by the getter. It starts as null and, once set, is never assigned again in
     * this class, so it keeps one definition for as long as the class stays loaded. Every caller
     * shares that definition.
     */
    private static DownloadablePackageDefinition flatStylePackage;

    // Builds the flat-style emoji package definition on first call and caches it.
    public static DownloadablePackageDefinition getPackageBigEmojiFlatStyle(int installedVersionApi, boolean showNew, boolean showFeatured) {
        // Only the first call gets past this check, so installedVersionApi, showNew and
        // showFeatured are read once. Later calls get the cached definition with the first
        // caller's values, even if they pass different ones. Nothing in this class resets
        // flatStylePackage, so a flag change made after the first call never reaches the
        // definition.
        if (flatStylePackage == null) {
            // The list keeps insertion order, so samples are handed over in the order added below.
            // Each entry is the package's base path, then "/samples/", then a file name. With the
            // cache in place these adds run only once, and the list ends up with 159 URLs: 139
            // single-part names plus 20 flag entries.
            List<String> samples = new ArrayList<>();
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f600.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f62c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f601.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f602.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f603.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f604.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f605.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f606.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f607.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f609.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f60a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f642.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f643.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n263a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f60b.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f60c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f60d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f618.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f617.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f619.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f436.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f431.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f42d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f439.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f430.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f43b.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f43c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f428.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f42f.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f981.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f42e.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f437.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f43d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f438.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f419.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f435.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f648.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f649.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f64a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f412.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f34f.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f34e.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f350.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f34a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f34b.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f34c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f349.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f347.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f353.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f348.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f352.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f351.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f34d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f345.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f346.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f336.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f33d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f360.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f36f.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f35e.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n26bd.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3c0.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3c8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n26be.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3be.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3d0.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3c9.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3b1.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n26f3.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3cc.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3d3.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3f8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3d2.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3d1.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3cf.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3bf.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n26f7.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3c2.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n26f8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3f9.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f697.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f695.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f699.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f68c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f68e.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3ce.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f693.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f691.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f692.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f690.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f69a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f69b.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f69c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3cd.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f6b2.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f6a8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f694.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f68d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f698.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f696.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n231a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4f1.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4f2.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4bb.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n2328.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f5a5.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f5a8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f5b1.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f5b2.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f579.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f5dc.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4bd.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4be.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4bf.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4c0.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4fc.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4f7.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4f8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f4f9.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f3a5.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n2764.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f49b.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f49a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f499.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f49c.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f494.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n2763.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f495.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f49e.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f493.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f497.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f496.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f498.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f49d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f49f.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n262e.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n271d.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/n262a.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f549.png");

            //Flags
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_f1e8.png");
            // Flag sample names have two parts joined by an underscore, unlike the single-part
            // names above. The flag group starts with the entry just above this one and runs to
            // the end of the list, 20 entries in all.
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_f1eb.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ff1.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e9_fff.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_f1e9.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ff4.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_f1ee.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_f1ec.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ff7.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ff2.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ffc.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ffa.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_ff9.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e6_fff.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e7_ff8.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e7_f1ed.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e7_f1e9.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e7_f1e7.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e7_ffe.png");
            samples.add("https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/samples/f1e7_f1ea.png");

            // These are raw Map types, so the compiler checks neither keys nor values. A
            // non-String put here would compile and would not be caught at this point. Both maps
            // are keyed by a two-letter language code.
            Map names = new HashMap<>();
            Map descriptions = new HashMap<>();
            // Only "en" gets a name, while descriptions cover eleven language keys. A name lookup
            // for any other language key finds no entry in this map.
            names.put("en", "Big Emoji Flat style " + EmojiCode.FACE_WITH_TEAR_OF_JOY);
            descriptions.put("en", "Because some prefers old flat style " + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("fr", "Parce que certains préfèrent l'ancien style flat " + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("de", "Denn manche lieben den alten flachen Stil" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("es", "Porque algunos prefiere el viejo estilo plano" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("pt", "Porque alguns preferem estilo plano antigo" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("it", "Perché alcuni preferiscono stile vecchio piatto" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("ru", "Потому что некоторые предпочитают старый плоский стиль" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("ar", "لأن البعض يفضل نمط شقة القديمة" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            // Indonesian is keyed "in", not "id", so a lookup using "id" will miss this entry.
            descriptions.put("in", "Karena beberapa lebih menyukai gaya datar tua" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("hi", "क्योंकि कुछ पुराने फ्लैट शैली पसंद करते हैं" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);

            // The id "package_old_style" is passed here and also repeated in the icon path, every
            // sample path and the zip path (twice in the zip path: as the folder and as the file
            // name). Renaming the package means changing all of those strings together, or the
            // paths will still point under the old id. The remaining literals and booleans are
            // positional, so inserting or reordering an argument of the same type compiles without
            // error and silently shifts their meaning.
            flatStylePackage = new DownloadablePackageDefinition(
                    "package_old_style", false, 5,
                    "https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/icon.png",
                    installedVersionApi, samples,
                    names, descriptions, 1832, "https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/" + "package_old_style" + ".zip",
                    null, null, 1, 14, true, false, false, false, showNew, showFeatured,
                    null, null
            );
        }
        // Every caller receives the same instance. If the definition is changed through one
        // reference, all later callers see that change.
        return flatStylePackage;
    }
}
