package com.obrara.smileyapplibrary.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Builds the catalogue of downloadable sticker packages and creates the individual package definitions.
public class PackageCatalog {
    private static DownloadablePackageDefinition testDownloadablePackage;
    private static DownloadablePackageDefinition testFreeDownloadablePackage;

    public enum AdTier {
        WS,
        WL,
        BE
    }

    /**
     * Assembles the catalogue in three groups: test packages only when includeTests is set, seven
     * packages for every tier except WL, one extra package only for BE, then the rest for every
     * tier. Every entry is stored under its own id, and every package here gets release code 0.
     */
    public static DownloadablePackageDictionary createPackageList(boolean includeTests, AdTier adTier, boolean isBestSellerDataSample) {
        DownloadablePackageDictionary packageList = new DownloadablePackageDictionary();

        if (includeTests) {
            DownloadablePackageDefinition testPackage = getTestDownloadablePackage();
            packageList.packages.put(testPackage.id, testPackage);
            DownloadablePackageDefinition testFreePackage = getTestFreeDownloadablePackage();
            packageList.packages.put(testFreePackage.id, testFreePackage);
        }
        // WL is the only tier that skips this block, so it never receives these seven packages.
        if (adTier != AdTier.WL) {
            DownloadablePackageDefinition worldCupPackage = getPackageSoccer(0, false);
            packageList.packages.put(worldCupPackage.id, worldCupPackage);
            DownloadablePackageDefinition standardDownloadablePackage = getPackageStandardDownloadablePackage(0, false);
            packageList.packages.put(standardDownloadablePackage.id, standardDownloadablePackage);
            DownloadablePackageDefinition getPackageSummer = getPackageSummer(0, false);
            packageList.packages.put(getPackageSummer.id, getPackageSummer);
            DownloadablePackageDefinition getPackageBrazil = getPackageBrazil(0, false);
            packageList.packages.put(getPackageBrazil.id, getPackageBrazil);
            DownloadablePackageDefinition getPackagePokemon = getPackagePokemon(0, false);
            packageList.packages.put(getPackagePokemon.id, getPackagePokemon);
            DownloadablePackageDefinition getPackageAndroidO = getPackageAndroidO(0, false, false);
            packageList.packages.put(getPackageAndroidO.id, getPackageAndroidO);
            DownloadablePackageDefinition getPackageHalloween = getPackageHalloween(0, false, false);
            packageList.packages.put(getPackageHalloween.id, getPackageHalloween);
        }
        // Only the BE tier gets the big emoji flat style package, on top of the block above.
        if (adTier == AdTier.BE) {
            DownloadablePackageDefinition bigEmojiFlatStylePackage = getPackageBigEmojiFlatStyle(0, false, false);
            packageList.packages.put(bigEmojiFlatStylePackage.id, bigEmojiFlatStylePackage);
        }
        // From here on, packages are added for every tier. The 3D emoji, IconkaDog, MoreLove,
        // IconkaCatPower, Bpn and BrazilSpeechBubbles packages are the only ones requested as
        // mandatory and featured.
        DownloadablePackageDefinition getPackage3DEmoji = getPackage3DEmoji(0, true, true);
        packageList.packages.put(getPackage3DEmoji.id, getPackage3DEmoji);
        DownloadablePackageDefinition getPackageJapanese = getPackageJapanese(0, false);
        packageList.packages.put(getPackageJapanese.id, getPackageJapanese);
        // The IconkaDog and IconkaCatPower getters also receive the tier and the best-seller
        // sample flag.
        DownloadablePackageDefinition getPackageIconkaDog = getPackageIconkaDog(0, true, true, adTier, isBestSellerDataSample);
        packageList.packages.put(getPackageIconkaDog.id, getPackageIconkaDog);
        DownloadablePackageDefinition getPackageMoreLove = getPackageMoreLove(0, true, true);
        packageList.packages.put(getPackageMoreLove.id, getPackageMoreLove);
        DownloadablePackageDefinition getPackageValentineBW = getPackageValentineBW(0, false);
        packageList.packages.put(getPackageValentineBW.id, getPackageValentineBW);
        DownloadablePackageDefinition getPackageIconkaCatPower = getPackageIconkaCatPower(0, true, true, adTier, isBestSellerDataSample);
        packageList.packages.put(getPackageIconkaCatPower.id, getPackageIconkaCatPower);
        DownloadablePackageDefinition getPackageKawaiLove = getPackageKawaiLove(0, false, false);
        packageList.packages.put(getPackageKawaiLove.id, getPackageKawaiLove);

        DownloadablePackageDefinition getPackageMexicanSkull = getPackageMexicanSkull(0, false, false);
        packageList.packages.put(getPackageMexicanSkull.id, getPackageMexicanSkull);

        DownloadablePackageDefinition getPackageCuteHalloween = getPackageCuteHalloween(0, false, false);
        packageList.packages.put(getPackageCuteHalloween.id, getPackageCuteHalloween);

        DownloadablePackageDefinition getPackageThanksgiving = getPackageThanksgiving(0, false, false);
        packageList.packages.put(getPackageThanksgiving.id, getPackageThanksgiving);

        DownloadablePackageDefinition getPackageThanksgiving1 = getPackageThanksgiving(0, false, false);
        packageList.packages.put(getPackageThanksgiving1.id, getPackageThanksgiving1);

        DownloadablePackageDefinition getPackageAdvent = getPackageAdvent(0, false, false);
        packageList.packages.put(getPackageAdvent.id, getPackageAdvent);

        DownloadablePackageDefinition getPackageSmileysXmas2 = getPackageSmileysXmas2(0, false, false);
        packageList.packages.put(getPackageSmileysXmas2.id, getPackageSmileysXmas2);

        DownloadablePackageDefinition getPackageHandDrawnXmas = getPackageHandDrawnXmas(0, false, false);
        packageList.packages.put(getPackageHandDrawnXmas.id, getPackageHandDrawnXmas);

        DownloadablePackageDefinition getPackageAnimalXmas = getPackageAnimalXmas(0, false, false);
        packageList.packages.put(getPackageAnimalXmas.id, getPackageAnimalXmas);

        DownloadablePackageDefinition getPackageSmileysXmas1 = getPackageSmileysXmas1(0, false, false);
        packageList.packages.put(getPackageSmileysXmas1.id, getPackageSmileysXmas1);

        DownloadablePackageDefinition getPackageFlatXmas = getPackageFlatXmas(0, false, false);
        packageList.packages.put(getPackageFlatXmas.id, getPackageFlatXmas);

        DownloadablePackageDefinition getPackageSmileysXmasGIF = getPackageSmileysXmasGIF(0, false, false);
        packageList.packages.put(getPackageSmileysXmasGIF.id, getPackageSmileysXmasGIF);

        DownloadablePackageDefinition getPackageFunnySanta = getPackageFunnySanta(0, false, false);
        packageList.packages.put(getPackageFunnySanta.id, getPackageFunnySanta);

        DownloadablePackageDefinition getPackageLoveTalks = getPackageLoveTalks(0, false, false);
        packageList.packages.put(getPackageLoveTalks.id, getPackageLoveTalks);

        DownloadablePackageDefinition getPackageKissingCouples = getPackageKissingCouples(0, false, false);
        packageList.packages.put(getPackageKissingCouples.id, getPackageKissingCouples);

        DownloadablePackageDefinition getPackageStPatrick = getPackageStPatrick(0, false, false);
        packageList.packages.put(getPackageStPatrick.id, getPackageStPatrick);

        DownloadablePackageDefinition getPackageMothersDay = getPackageMothersDay(0, false, false);
        packageList.packages.put(getPackageMothersDay.id, getPackageMothersDay);

        DownloadablePackageDefinition getPackageBpn = getPackageBpn(0, true, true);
        packageList.packages.put(getPackageBpn.id, getPackageBpn);

        DownloadablePackageDefinition getPackageBrazilSpeechBubbles = getPackageBrazilSpeechBubbles(0, true, true);
        packageList.packages.put(getPackageBrazilSpeechBubbles.id, getPackageBrazilSpeechBubbles);

        return packageList;
    }

    private static DownloadablePackageDefinition emoji3dPackage;

    /**
     * The definition is built once and cached in a static field. The arguments only count on the
     * first call; later calls return the same instance even when they pass a different release
     * code or different mandatory or featured flags.
     */
    public static DownloadablePackageDefinition getPackage3DEmoji(int packageReleaseCode, boolean isMandatory, boolean isFeatured) {
        if (emoji3dPackage == null) {
            String id = "pack_emoji_3d";
            String URLStorageBase = "https://packs-cdn.example/ws/" + id + "/";
            String urlIcon = URLStorageBase + "icon.gif";
            List<String> URLsSamples = new ArrayList<>();
            // Builds 30 sample URLs named pack_emoji_3d_0.gif through pack_emoji_3d_29.gif. The 30
            // passed to the constructor below must match this count.
            for (int i = 0; i < 30; i++) {
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + ".gif");
            }
            // The full-package base is the id plus "_full", giving "pack_emoji_3d_full".
            String FullPackageBase = id + "_full";
            String URLDownloadFullPackage = URLStorageBase + id + ".zip";
            Map<String, String> titles_i18n = new HashMap<>();
            titles_i18n.put("en", "Stylish 3D Emoji");
            titles_i18n.put("fr", "Emoji 3D stylés");
            titles_i18n.put("de", "Emoji 3D-Stil");
            titles_i18n.put("es", "Emoji en 3D con estilo");
            titles_i18n.put("pt", "Emoji estillo 3D");
            titles_i18n.put("it", "Emoji stile 3D");
            titles_i18n.put("ru", "Emoji GIF 3D");
            titles_i18n.put("in", "Emoji gaya 3D");
            titles_i18n.put("ar", "أنيق 3D تعبيري");

            Map<String, String> description_i18n = new HashMap<>();
            description_i18n.put("en", "Superb GIF emojis in HD and real 3D model");
            description_i18n.put("fr", "Superbes GIF Emojis en HD et réel modèle 3D");
            description_i18n.put("de", "Superb GIF Emojis in HD und echtem 3D-Modell");
            description_i18n.put("es", "Emoji GIF excelente  en HD y 3D verdadero modelo");
            description_i18n.put("pt", "Emoji GIF Superb em HD e 3D modelo reais");
            description_i18n.put("it", "Superba GIF emoji in HD e modello 3D reale");
            description_i18n.put("ru", "Superb GIF смайликов в HD и реальной 3D модели");
            description_i18n.put("in", "Luar biasa GIF emoji di HD dan model 3D real");
            description_i18n.put("ar", "رائع رمز تعبيري GIF في HD ونموذج 3D الحقيقي");

            // The 261 here is the same like count that getPackage3DEmojiLikes reports. Change both
            // together.
            emoji3dPackage = new DownloadablePackageDefinition(id, true, 1, urlIcon, packageReleaseCode, URLsSamples, titles_i18n,
                    description_i18n, 30, URLDownloadFullPackage, id, FullPackageBase, 1,
                    261, true, false, true, false, isMandatory, isFeatured, null, null);
        }
        return emoji3dPackage;
    }

    /**
     * Builds a new likes object on every call, with the same id and count as the cached 3D emoji
     * definition.
     */
    public static DownloadablePackageLikesDefinition getPackage3DEmojiLikes() {
        return new DownloadablePackageLikesDefinition("pack_emoji_3d", 261);
    }

    private static DownloadablePackageDefinition adventPackage;

    /**
     * Cached like getPackage3DEmoji, so only the first call's release code and flags are used.
     */
    public static DownloadablePackageDefinition getPackageAdvent(int packageReleaseCode, boolean isMandatory, boolean isFeatured) {
        if (adventPackage == null) {
            int size = 100;
            String id = "package_advent";
            int localAssetVersion = 1;
            // The server version starts equal to the local asset version, so both are 1 here.
            int serverVersion = localAssetVersion;

            String URLStorageBase = DownloadablePackageDefinition.getGenericPackageStorageBase(id);
            String URLDownloadFullPackage = null; // No full package url
            String fullPackageBase = null; // No full package base
            boolean playbackAnimations = false;
            boolean hasFullPackage = false;

            String suggestFlairImageNamed = null;

            Map<String, String> titles_i18n = new HashMap<>();
            Map<String, String> description_i18n = new HashMap<>();

            titles_i18n.put("en", "Advent calendar");
            titles_i18n.put("fr", "Calendrier de l'Avent");
            titles_i18n.put("de", "Adventskalender");
            titles_i18n.put("es", "Calendario de Adviento");
            titles_i18n.put("pt", "Calendário do Advento");
            titles_i18n.put("it", "Calendario dell'avvento");
            titles_i18n.put("ru", "Календарь пришествия"); // Advent calendar
            titles_i18n.put("in", "Kalender masa depan");
            titles_i18n.put("hi", "आगमन कैलेंडर"); // Advent Calendar
            titles_i18n.put("tr", "Advent takvim");
            titles_i18n.put("pl", "Kalendarz adwentowy");
            titles_i18n.put("ar", "التقويم المجيء، وعلى استعداد!");

            description_i18n.put("en", "1 jour, 1 sticker ");
            description_i18n.put("fr", "1 jour, 1 sticker");
            description_i18n.put("de", "1 Tag, 1 Sticker");
            description_i18n.put("es", "1 día, 1 sticker");
            description_i18n.put("pt", "1 dia, 1 sticker");
            description_i18n.put("it", "1 giorno, 1 sticker");
            description_i18n.put("ru", "1 день, 1 смайликов"); // 1 day, 1 smilies
            description_i18n.put("in", "1 hari, 1 sticker");
            description_i18n.put("hi", "1 दिन, 1 इमोजी"); // 1 day, 1 emoji
            description_i18n.put("tr", "1 gün, 1 sticker");
            description_i18n.put("pl", "1 dzień, 1 sticker");
            description_i18n.put("ar", "1 يوم، 1 رموز تعبيرية");
            // This constructor takes no sample list, so the samples are attached after
            // construction. The size of 100 is passed both as the first count and as the later
            // count argument.
            adventPackage = new DownloadablePackageDefinition(id, size, packageReleaseCode, titles_i18n, description_i18n, size, URLDownloadFullPackage, fullPackageBase, serverVersion,
                    getRandomLikes(), true, playbackAnimations, hasFullPackage, false, isMandatory, isFeatured,
                    false, suggestFlairImageNamed);

            // Four sample images (plain, "a", "c" and "d" variants) per day
            List<String> URLsSamples = new ArrayList<>();
            // With size 100 this loop runs 100 / 4 = 25 times and adds 4 URLs per pass, 100 in
            // total. That matches size, but only because 100 is divisible by 4; any remainder
            // would be dropped. Pass 3, for example, adds package_advent_3.png,
            // package_advent_3a.png, package_advent_3c.png and package_advent_3d.png.
            for (int i = 0; i < size / 4; i++) {
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + ".png");
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + "a" + ".png");
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + "c" + ".png");
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + "d" + ".png");
            }

            // This replaces whatever samplesURLs the constructor set, and it happens before the
            // instance is returned.
            adventPackage.samplesURLs = URLsSamples;
        }
        return adventPackage;
    }

    /**
     * Each call asks getRandomLikes for a fresh value, so repeated calls for the same id need not
     * agree.
     */
    public static DownloadablePackageLikesDefinition getGenericPackageInitialLikes(String id) {
        return new DownloadablePackageLikesDefinition(id, getRandomLikes());
    }

}
