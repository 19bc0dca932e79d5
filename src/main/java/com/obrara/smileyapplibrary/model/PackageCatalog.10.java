package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.EmojiFaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Cached builders and getters for the built-in downloadable sticker packages.
public class PackageCatalog {
    private static DownloadablePackageDefinition testDownloadablePackage;
    private static DownloadablePackageDefinition testFreeDownloadablePackage;
    private static DownloadablePackageDefinition standardDownloadablePackage;
    private static DownloadablePackageDefinition thanksgivingPackage;
    private static DownloadablePackageDefinition summerPackage;
    private static DownloadablePackageDefinition valentineBWPackage;

    public static DownloadablePackageDefinition getPackageStandardDownloadablePackage(int id, boolean showTryItButton) {
        // Built only on the first call; later calls return the cached instance and ignore their id
        // and showTryItButton arguments, so the values from the first caller stick for the whole
        // process.
        if (standardDownloadablePackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Ten "3d" samples come before ten "flat" samples, so the list holds 20 URLs, with
            // indices 0 to 9 in each half.
            for (int i = 0; i < 10; i++) {
                String url = "https://cdn.stickerpacks.example/ws/package_standard/samples/pack_standard_3d_" + i + ".png";
                imagesUrls.add(url);
            }
            for (int i = 0; i < 10; i++) {
                String url = "https://cdn.stickerpacks.example/ws/package_standard/samples/pack_standard_flat_" + i + ".png";
                imagesUrls.add(url);
            }

            //Names
            Map<String, String> names = new HashMap<>();
            names.put("en", "Emoji reviewed");
            names.put("fr", "Emojis revisités");
            names.put("de", "Emojis überprüft");
            names.put("es", "Emojis revisados");
            names.put("pt", "Emojis revisados");
            names.put("it", "Emojis migliori");
            names.put("ru", "Эмоции рассмотрены");
            names.put("ar", "الرموز التعبيرية النظر");
            // The key "in" is the language code Java's Locale reports for Indonesian, so lookups
            // by the device language land on this entry.
            names.put("in", "Emulator itu ditinjau");

            //Descriptions
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "Standard emojis with improved style");
            descriptions.put("fr", "Emojis standards avec un style amélioré");
            descriptions.put("de", "Die Standard-Emojis mit verbessertem Stil");
            descriptions.put("es", "Emojis estándar con estilo mejorado");
            descriptions.put("pt", "Emojis padrão com estilo melhorado");
            descriptions.put("it", "Emoji standard con stile migliorato");
            descriptions.put("ru", "Стандартный emojis с улучшенным стилем");
            descriptions.put("ar", "معيار مع تحسين أسلوب التعبيرية");
            descriptions.put("in", "Standar dengan Peningkatan gaya emoji");

            standardDownloadablePackage = new DownloadablePackageDefinition("package_standard", false, 6, "https://cdn.stickerpacks.example/ws/package_standard/icon.png", id,
                    imagesUrls, names, descriptions, 60, "https://cdn.stickerpacks.example/ws/package_standard/package_standard.zip",
                    null, null, 1, 420, true,
                    false, false, false, showTryItButton, false, null, null);
        }
        return standardDownloadablePackage;
    }

    /**
     * Returns a new object on every call, not a cached one. The 420 here is the same figure passed
     * to the standard package definition.
     */
    public static DownloadablePackageLikesDefinition getPackageStandardDownloadablePackageLikes() {
        return new DownloadablePackageLikesDefinition("package_standard", 420);
    }

    /**
     * Built only on the first call; later calls ignore id and showTryItButton and return the first
     * build.
     */
    public static DownloadablePackageDefinition getPackageSummer(int id, boolean showTryItButton) {
        if (summerPackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Samples 30 to 40 (11 images) come first so they lead the preview, then 0 to 29 (30
            // images), for 41 in all, the same count passed to the constructor.
            for (int i = 30; i < 41; i++) {
                String url = "https://cdn.stickerpacks.example/ws/package_summer/samples/package_summer_" + i + ".png";
                imagesUrls.add(url);
            }
            for (int i = 0; i < 30; i++) {
                String url = "https://cdn.stickerpacks.example/ws/package_summer/samples/package_summer_" + i + ".png";
                imagesUrls.add(url);
            }

            //Names
            Map<String, String> names = new HashMap<>();
            names.put("en", "Summer pack " + EmojiFaces.SUN_FACE);
            names.put("fr", "Pack été " + EmojiFaces.SUN_FACE);
            names.put("de", "Sommerpaket " + EmojiFaces.SUN_FACE);
            names.put("es", "Paquete de verano " + EmojiFaces.SUN_FACE);
            names.put("pt", "Pacote de verão " + EmojiFaces.SUN_FACE);
            names.put("it", "Pacchetto estivo " + EmojiFaces.SUN_FACE);
            names.put("ru", "Летний пакет " + EmojiFaces.SUN_FACE);
            names.put("ar", " حزمة الصيف " + EmojiFaces.SUN_FACE);
            names.put("in", "Paket musim panas " + EmojiFaces.SUN_FACE);

            //Descriptions
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "Sunny holydays emojis in HD ");
            descriptions.put("fr", "Emojis ensoleillés pour les vacances d'été");
            descriptions.put("de", "Sonniger emoji für die Sommerferien");
            descriptions.put("es", "Emoji soleado para las vacaciones de verano");
            descriptions.put("pt", "Emoji ensolarado para as férias de verão");
            descriptions.put("it", "Emoji soleggiati per le vacanze estive");
            descriptions.put("ru", "Солнечный эможи для летних каникул");
            descriptions.put("in", "Emoji cerah untuk liburan musim panas");
            descriptions.put("ar", "رمز تعبيري مشمس لقضاء العطلات الصيفية");

            summerPackage = new DownloadablePackageDefinition("package_summer", true, 8, "https://cdn.stickerpacks.example/ws/" + "package_summer" + "/icon.png", id,
                    imagesUrls, names, descriptions, 41, "https://cdn.stickerpacks.example/ws/" + "package_summer" + "/" + "package_summer" + ".zip",
                    null, null, 2, 4, true,
                    false, false, false, showTryItButton, false, null, null);
        }
        return summerPackage;
    }

    /**
     * Returns a new object on every call. The 4 here is the same figure passed to the summer
     * package definition.
     */
    public static DownloadablePackageLikesDefinition getPackageSummerLikes() {
        return new DownloadablePackageLikesDefinition("package_summer", 4);
    }

    public static DownloadablePackageDefinition getPackageThanksgiving(int id, boolean showTryItButton, boolean showLargeImage) {
        // Built once. Later calls ignore id, showTryItButton and showLargeImage and return the
        // first build, and the id argument is never read here.
        if (thanksgivingPackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Samples are listed in five groups of four: two PNG stills (0 to 9 in order) followed
            // by two GIFs (48 to 57 in order), so stills and animations alternate at the top of
            // the list.
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_0.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_1.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_48.gif");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_49.gif");

            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_2.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_3.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_50.gif");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_51.gif");

            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_4.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_5.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_52.gif");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_53.gif");

            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_6.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_7.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_54.gif");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_55.gif");

            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_8.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_9.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_56.gif");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/samples/" + "package_thanksgiving" + "_57.gif");
            // The remaining stills 10 to 47 follow, which is 38 more. With the 20 above, that
            // makes 58 entries, and each index from 0 to 57 appears exactly once, matching the 58
            // used in the descriptions and passed to the constructor.
            for (int i = 10; i < 48; i++) {
                String url = "https://cdn.stickerpacks.example/ws/package_thanksgiving/samples/package_thanksgiving_" + i + ".png";
                imagesUrls.add(url);
            }
            //Large image
            String largeImage = "https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/" + "package_thanksgiving" + "_large_image.png";

            //Names
            Map<String, String> names = new HashMap<>();
            // Both maps are created here, but names is filled first and descriptions after.
            Map<String, String> descriptions = new HashMap<>();

            names.put("en", "Happy Thanksgiving");
            names.put("fr", "Joyeux Thanksgiving");
            names.put("de", "Happy Thanksgiving");
            names.put("es", "Happy Thanksgiving");
            names.put("pt", "Happy Thanksgiving");
            names.put("it", "Happy Thanksgiving");
            names.put("ru", "Happy Thanksgiving");
            names.put("in", "Happy Thanksgiving");
            names.put("hi", "Happy Thanksgiving");
            names.put("tr", "Happy Thanksgiving");
            names.put("pl", "Happy Thanksgiving");
            names.put("ar", "Happy Thanksgiving");

            descriptions.put("en", "58 stickers to give Thanks");
            descriptions.put("fr", "58 stickers pour dire Merci");
            descriptions.put("de", "58 Sticker zum Dank geben");
            descriptions.put("es", "58 stickers  para dar gracias");
            descriptions.put("pt", "58 stickers para agradecer");
            descriptions.put("it", "58 adesivi per ringraziare");
            descriptions.put("ru", "58 стикеров, чтобы дать Спасибо");
            descriptions.put("in", "58 stiker untuk memberi terimakasih");
            descriptions.put("hi", "58 इमोजी को धन्यवाद");
            descriptions.put("tr", "Teşekkür için 58 emoji");
            descriptions.put("pl", "58 emoji do podziękowania");
            descriptions.put("ar", "58 الرموز التعبيرية أن أشكر");

            thanksgivingPackage = new DownloadablePackageDefinition("package_thanksgiving",
                    false, 100, "https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/icon.png", 0,
                    imagesUrls, names, descriptions, 58,
                    "https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/" + "package_thanksgiving" + ".zip",
                    null, null, 1, getRandomLikes(), true,
                    false, true, false, showTryItButton, showLargeImage, largeImage, null);

        }
        return thanksgivingPackage;
    }

    public static DownloadablePackageDefinition getPackageValentineBW(int id, boolean withTryItButton) {
        // Built once; later calls ignore id and withTryItButton and return the first build.
        if (valentineBWPackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Adds samples 0 to 98, which is 99 URLs.
            for (int i = 0; i < 99; i++) {
                String url = "https://cdn.stickerpacks.example/ws/package_valentine_bw/samples/package_valentine_bw_" + i + ".png";
                imagesUrls.add(url);
            }

            //Names
            Map<String, String> names = new HashMap<>();
            names.put("en", "Love hand drawn");
            names.put("fr", "Love dessiné à la main");
            names.put("de", "Liebe Hand gezeichnet");
            names.put("es", "Amor dibujado a mano");
            names.put("pt", "Amor desenhado mão");
            names.put("it", "Amore disegnato a mano");
            names.put("ru", "Любовь ручная");
            names.put("ar", "حب، أعطى، تعادل");
            names.put("in", "Tangan cinta digambar");

            //Descriptions
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "Black & white emoji for lovers");
            descriptions.put("fr", "Emoji noir et blanc pour les amoureux");
            descriptions.put("de", "Schwarz-Weiß-Emoji für Liebhaber");
            descriptions.put("es", "Emoji negro y blanco para los amantes");
            descriptions.put("pt", "Emoji preto e branco para amantes");
            descriptions.put("it", "Emoji in bianco e nero per gli amanti");
            descriptions.put("ru", "Черно-белые эмози для любителей");
            descriptions.put("ar", "أبيض وأسود رموز تعبيرية لعشاق");
            descriptions.put("in", "Emoji hitam & putih untuk pecinta");

            valentineBWPackage = new DownloadablePackageDefinition("package_valentine_bw", true, 4, "https://cdn.stickerpacks.example/ws/" + "package_valentine_bw" + "/icon.png", id,
                    imagesUrls, names, descriptions, 100, "https://cdn.stickerpacks.example/ws/" + "package_valentine_bw" + "/" + "package_valentine_bw" + ".zip",
                    null, null, 1, 34, true, false,
                    false, false, withTryItButton, false, null, null);
        }

        return valentineBWPackage;
    }

    /**
     * Returns a new object on every call. The 34 here is the same figure passed to the Valentine
     * package definition.
     */
    public static DownloadablePackageLikesDefinition getPackageValentineBWLikes() {
        return new DownloadablePackageLikesDefinition("package_valentine_bw", 34);
    }

    /**
     * Returns a fresh value on every call, but the only caller runs it once inside the cached
     * Thanksgiving build, so that package keeps one like count for the life of the process.
     */
    private static int getRandomLikes() {
        // Math.random() is in [0, 1), so the cast gives 0 to 99 and the result always lies in 100
        // to 199; for example 0.4567 * 100 = 45.67, cast to 45, plus 100 gives 145.
        return (int) (Math.random() * 100) + 100;
    }


    /**
     * Takes no arguments, so the cached instance is always the same. Its id is fixed at 0 and the
     * try-it flag at false.
     */
    public static DownloadablePackageDefinition getTestDownloadablePackage() {
        if (testDownloadablePackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Two PNG samples and one GIF sample, giving 3 URLs, the same count passed to the
            // constructor.
            String url1 = "https://cdn.stickerpacks.example/ws/package_test/samples/sample_0.png";
            String url2 = "https://cdn.stickerpacks.example/ws/package_test/samples/sample_1.png";
            imagesUrls.add(url1);
            imagesUrls.add(url2);
            String urlgif = "https://cdn.stickerpacks.example/ws/package_test/samples/sample_gif.gif";
            imagesUrls.add(urlgif);

            //Names
            Map<String, String> names = new HashMap<>();
            names.put("en", "Test EN");
            names.put("fr", "test FR");
            names.put("de", "test DE");

            //Descriptions
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "Package Test Description for EN language.");
            descriptions.put("fr", "Package Test Description for FR language.");
            descriptions.put("de", "Package Test Description for DE language.");

            // Unlike the other packages, this one passes two non-null strings where the others
            // pass null.
            testDownloadablePackage = new DownloadablePackageDefinition("package_test", false, 100, "https://cdn.stickerpacks.example/ws/package_test/icon.png", 0,
                    imagesUrls, names, descriptions, 3, "https://cdn.stickerpacks.example/ws/package_test/package_test.zip",
                    "package_test", "package_test_full", 1, 7, true,
                    false, true, true, false, false, null, null);
        }
        return testDownloadablePackage;
    }

    /**
     * Returns a new object on every call, keyed by the same "package_test" id as the definition.
     */
    public static DownloadablePackageLikesDefinition getTestDownloadablePackageLikes() {
        return new DownloadablePackageLikesDefinition("package_test", 8);
    }


    /**
     * Takes no arguments and is cached after the first call. Its id is fixed at 0 and the try-it
     * flag at false.
     */
    public static DownloadablePackageDefinition getTestFreeDownloadablePackage() {
        if (testFreeDownloadablePackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Both samples and the icon are GIFs here, giving 2 sample URLs, the same count passed
            // to the constructor.
            String url1 = "https://cdn.stickerpacks.example/ws/package_test_free/samples/sample_0.gif";
            String url2 = "https://cdn.stickerpacks.example/ws/package_test_free/samples/sample_1.gif";
            imagesUrls.add(url1);
            imagesUrls.add(url2);

            //Names
            Map<String, String> names = new HashMap<>();
            names.put("en", "Test Free EN");
            names.put("fr", "test Free FR");
            names.put("de", "test Free DE");

            //Descriptions
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "Package Test Free Description for EN language.");
            descriptions.put("fr", "Package Test Free Description for FR language.");
            descriptions.put("de", "Package Test Free Description for DE language.");

            testFreeDownloadablePackage = new DownloadablePackageDefinition("package_test_free", false, 101, "https://cdn.stickerpacks.example/ws/package_test_free/icon.gif", 0,
                    imagesUrls, names, descriptions, 2, "https://cdn.stickerpacks.example/ws/package_test_free/package_test_free.zip",
                    null, null, 1, 2, true,
                    false, true, false, false, false,null,null);
        }
        return testFreeDownloadablePackage;
    }

    /**
     * Returns a new object on every call, keyed by the same "package_test_free" id as the
     * definition.
     */
    public static DownloadablePackageLikesDefinition getTestFreeDownloadablePackageLikes() {
        return new DownloadablePackageLikesDefinition("package_test_free", 5);
    }

    public enum PackageOrigin {
        WS,
        WL,
        BE
    }
}
