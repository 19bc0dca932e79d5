package com.obrara.smileyapplibrary.model;

// Catalog of downloadable packages: package ids and ordering, ad units, cached package
// definitions, and assembly of the initial likes dictionary for a given app tier.
public class PackageCatalog {

    /**
     * Decides which packages createPackageLikesList includes. Only WL and BE are tested by name,
     * so WS gets the default path.
     */
    public enum AdTier {
        WS,
        WL,
        BE
    }

    /**
     * Static, so one definition per package is shared by every caller in the process.
     */
    private static DownloadablePackageDefinition testDownloadablePackage;
    private static DownloadablePackageDefinition testFreeDownloadablePackage;
    private static DownloadablePackageDefinition standardDownloadablePackage;
    private static DownloadablePackageDefinition moreLovePackage;
    private static DownloadablePackageDefinition summerPackage;

    private static DownloadablePackageDefinition brazilPackage;
    private static DownloadablePackageDefinition kawaiLovePackage;
    private static DownloadablePackageDefinition pokemonPackage;
    private static DownloadablePackageDefinition androidOPackage;
    private static DownloadablePackageDefinition soccerPackage;
    private static DownloadablePackageDefinition valentineBWPackage;
    private static DownloadablePackageDefinition japanesePackage;
    private static DownloadablePackageDefinition iconkaDogPackage;
    private static DownloadablePackageDefinition iconkaCatPowerPackage;
    private static DownloadablePackageDefinition halloweenPackage;
    private static DownloadablePackageDefinition thanksgivingPackage;
    private static DownloadablePackageDefinition adventPackage;
    private static DownloadablePackageDefinition smileysXmas2Package;
    private static DownloadablePackageDefinition handDrawnXmasPackage;
    private static DownloadablePackageDefinition animalXmasPackage;
    private static DownloadablePackageDefinition flatXmasPackage;
    private static DownloadablePackageDefinition smileysXmas1Package;

    private static DownloadablePackageDefinition loveTalksPackage;
    private static DownloadablePackageDefinition kissingCouplesPackage;
    private static DownloadablePackageDefinition cuteHalloweenPackage;
    private static DownloadablePackageDefinition bpnPackage;
    private static DownloadablePackageDefinition brazilSpeechBubblePackage;

    private static DownloadablePackageDefinition flatStylePackage;
    private static DownloadablePackageDefinition emoji3dPackage;
    private static DownloadablePackageDefinition stPatrickPackage;
    private static DownloadablePackageDefinition mothersDayPackage;
    private static DownloadablePackageDefinition funnySantaPackage;
    private static DownloadablePackageDefinition smileysXmasGIFPackage;
    private static DownloadablePackageDefinition mexicanSkullPackage;

    /**
     * These strings are matched exactly as package ids. A value need not follow its constant's
     * name: PACKAGE_FLAT_XMAS is "package_flatstickers", and PACK_JAPANESE and PACK_EMOJI_3D use
     * the "pack_" prefix. Each value must stay distinct, or two packages would share one
     * dictionary key.
     */
    public static final String PACKAGE_TEST = "package_test";
    public static final String PACKAGE_TEST_FREE = "package_test_free";
    public static final String PACKAGE_STANDARD = "package_standard";
    public static final String PACKAGE_MORE_LOVE = "package_morelov";
    public static final String PACKAGE_SMILEYS_XMAS1 ="package_smileys1xmas";
    public static final String PACKAGE_SMILEYS_XMAS2 ="package_smiley2xmas";
    public static final String PACKAGE_HANDDRAWN_XMAS = "package_handdrawn";
    public static final String PACKAGE_ANIMALS_XMAS = "package_animalxmas";
    public static final String PACKAGE_HALLOWEEN = "package_halloween";
    public static final String PACKAGE_FLAT_XMAS = "package_flatstickers";
    public static final String PACKAGE_XMAS_GIF_SMILEYS = "package_xmas_gif_smileys";
    public static final String PACKAGE_FUNNY_SANTA = "package_funny_santa";

    public static final String PACKAGE_THANKSGIVING = "package_thanksgiving";
    public static final String PACKAGE_ADVENT = "package_advent";
    public static final String PACKAGE_SUMMER = "package_summer";
    public static final String PACKAGE_BRAZIL = "package_brazil";
    public static final String PACKAGE_KAWAI_LOVE = "package_kawai_love";
    public static final String PACKAGE_POKEMON = "package_pokemon";
    public static final String PACKAGE_ANDROID_O = "package_android_o";
    public static final String PACKAGE_SOCCER = "package_soccer";
    public static final String PACK_JAPANESE = "pack_japanese";
    public static final String PACKAGE_VALENTINE_BW = "package_valentine_bw";
    public static final String PACKAGE_ICONKA_CAT_POWER = "package_iconka_catpower";
    public static final String PACKAGE_ICONKA_DOGS = "package_iconka_dogs";
    public static final String PACKAGE_LOVE_TALKS = "package_love_talks";
    public static final String PACKAGE_KISSING_COUPLES = "package_kissingcouples";
    public static final String PACKAGE_CUTE_HALLOWEEN = "package_cute_halloween";
    public static final String PACKAGE_BPN = "package_smileys_BPN_studio";
    public static final String PACKAGE_BRAZIL_SPEECH_BUBBLE = "package_speech_bubbles_brazil";
    public static final String PACKAGE_MEXICAN_SKULLS = "package_mexican_skulls";


    public static final String PACK_EMOJI_3D = "pack_emoji_3d";
    public static final String PACKAGE_ST_PATRICK = "package_st_patrick";
    public static final String PACKAGE_MOTHERS_DAY = "package_mothersday";
    public static final String PACKAGE_OLD_STYLE = "package_old_style";

    /**
     * Ad unit ids come in one pair per AdTier, one id for each Iconka package, told apart by the
     * tier prefix on the constant name.
     */
    public static final String BE_PACKAGE_ICONKA_DOGS_AD_UNIT_FREE = "YOUR_BE_ICONKA_DOGS_AD_UNIT_ID";
    public static final String BE_PACKAGE_ICONKA_CAT_POWER_AD_UNIT_FREE = "YOUR_BE_ICONKA_CAT_POWER_AD_UNIT_ID";
    public static final String WS_PACKAGE_ICONKA_DOGS_AD_UNIT_FREE = "YOUR_WS_ICONKA_DOGS_AD_UNIT_ID";
    public static final String WS_PACKAGE_ICONKA_CAT_POWER_AD_UNIT_FREE = "YOUR_WS_ICONKA_CAT_POWER_AD_UNIT_ID";
    public static final String WL_PACKAGE_ICONKA_DOGS_AD_UNIT_FREE = "YOUR_WL_ICONKA_DOGS_AD_UNIT_ID";
    public static final String WL_PACKAGE_ICONKA_CAT_POWER_AD_UNIT_FREE = "YOUR_WL_ICONKA_CAT_POWER_AD_UNIT_ID";


    /**
     * Order values are not unique. Several packages share 1, 2, 6, 99 or 100; for example, every
     * XMAS constant uses 99 and several seasonal ones use 100. A sort on these values alone leaves
     * ties among them.
     */
    public static final int PACKAGE_BRAZIL_ORDER = 7;
    public static final int PACKAGE_KAWAI_LOVE_ORDER = 11;
    public static final int PACKAGE_POKEMON_ORDER = 6;
    public static final int PACKAGE_ANDROID_O_ORDER = 6;
    public static final int PACKAGE_SOCCER_ORDER = 9;
    public static final int PACKAGE_VALENTINE_BW_ORDER = 4;
    public static final int PACKAGE_STANDARD_ORDER = 6;
    public static final int PACKAGE_SUMMER_ORDER = 8;
    public static final int PACKAGE_MORE_LOV_ORDER = 1;
    public static final int PACK_JAPANESE_ORDER = 10;
    public static final int PACKAGE_ICONKA_DOGS_ORDER = 2;
    public static final int PACKAGE_ICONKA_CAT_POWER_ORDER = 2;
    public static final int PACKAGE_HALLOWEEN_ORDER = 100;
    public static final int PACKAGE_ADVENT_ORDER = 100;
    public static final int PACKAGE_THANKSGIVING_ORDER = 100;

    public static final int PACKAGE_SMILEYS_XMAS1_ORDER = 99;
    public static final int PACKAGE_SMILEYS_XMAS2_ORDER = 99;
    public static final int PACKAGE_ANIMALS_XMAS_ORDER = 99;
    public static final int PACKAGE_HANDDRAWN_XMAS_ORDER = 99;
    public static final int PACKAGE_FLAT_XMAS_ORDER = 99;
    public static final int PACKAGE_XMAS_GIF_SMILEYS_ORDER = 99;
    public static final int PACKAGE_FUNNY_SANTA_ORDER = 99;

    public static final int PACKAGE_LOVE_TALKS_ORDER = 2;
    public static final int PACKAGE_KISSING_COUPLES_ORDER = 2;
    public static final int PACKAGE_CUTE_HALLOWEEN_ORDER = 100;
    public static final int PACKAGE_BPN_ORDER = 1;
    public static final int PACKAGE_BRAZIL_SPEECH_BUBBLE_ORDER = 1;
    public static final int PACK_EMOJI_3D_ORDER = 1;
    public static final int PACKAGE_ST_PATRICK_ORDER = 100;
    public static final int PACKAGE_MOTHERS_DAY_ORDER = 100;
    public static final int PACKAGE_OLD_STYLE_ORDER = 5;



    public static final int PACKAGE_MEXICAN_SKULLS_ORDER = 100;


    /**
     * The trailing slash lets a relative object name be appended directly.
     */
    public static final String CLOUD_STORAGE_URL_BASE = "https://storage.googleapis.com/example-bucket/ws/";

    /**
     * Builds a new dictionary of initial likes, one entry per package. Each entry is keyed by the
     * id held in its own definition, not by the constant passed to the getter. Test packages are
     * added only when includeTest is true, then a tier-dependent block, then a common set that
     * every tier receives. For example, with includeTest false and WL, the result holds only the
     * unconditional entries, starting with the 3D emoji one.
     */
    public static DownloadablePackageLikesDictionary createPackageLikesList(boolean includeTest, PackageCatalog.AdTier adTier) {
        DownloadablePackageLikesDictionary packageLikesDictionary = new DownloadablePackageLikesDictionary();

        // Both test packages are added together or not at all.
        if (includeTest) {
            DownloadablePackageLikesDefinition testPackageLikes = getTestDownloadablePackageLikes();
            packageLikesDictionary.packagesLikes.put(testPackageLikes.id, testPackageLikes);
            DownloadablePackageLikesDefinition testFreePackageLikes = getTestFreeDownloadablePackageLikes();
            packageLikesDictionary.packagesLikes.put(testFreePackageLikes.id, testFreePackageLikes);
        }
        // A null adTier passes this test and fails the BE test below, so it yields the same
        // entries as WS. Only WL skips this whole block of soccer, standard, summer, Brazil,
        // Pokemon, Android O and Halloween entries.
        if (adTier != AdTier.WL) {
            DownloadablePackageLikesDefinition soccerPackageLikes = getPackageSoccerLikes();
            packageLikesDictionary.packagesLikes.put(soccerPackageLikes.id, soccerPackageLikes);

            DownloadablePackageLikesDefinition standardPackageLikes = getPackageStandardDownloadablePackageLikes();
            packageLikesDictionary.packagesLikes.put(standardPackageLikes.id, standardPackageLikes);

            DownloadablePackageLikesDefinition summerPackageLikes = getPackageSummerLikes();
            packageLikesDictionary.packagesLikes.put(summerPackageLikes.id, summerPackageLikes);

            DownloadablePackageLikesDefinition brazilPackageLikes = getPackageBrazilLikes();
            packageLikesDictionary.packagesLikes.put(brazilPackageLikes.id, brazilPackageLikes);


            DownloadablePackageLikesDefinition pokemonPackageLikes = getPackagePokemonLikes();
            packageLikesDictionary.packagesLikes.put(pokemonPackageLikes.id, pokemonPackageLikes);

            DownloadablePackageLikesDefinition androidOPackageLikes = getPackageAndroidOLikes();
            packageLikesDictionary.packagesLikes.put(androidOPackageLikes.id, androidOPackageLikes);

            // Halloween takes the generic initial likes, unlike the dedicated getters used above
            // it. It is the only generic entry that depends on the tier.
            DownloadablePackageLikesDefinition halloweenPackageLikes = getGenericPackageInitialLikes(PACKAGE_HALLOWEEN);
            packageLikesDictionary.packagesLikes.put(halloweenPackageLikes.id, halloweenPackageLikes);
        }
        // Only BE gets the flat style entry. Because this test follows the block above, BE ends up
        // with every entry WS has plus this one.
        if (adTier == AdTier.BE) {
            DownloadablePackageLikesDefinition bigEmojiFlatStylePackageLikes = getPackageBigEmojiFlatStyleLikes();
            packageLikesDictionary.packagesLikes.put(bigEmojiFlatStylePackageLikes.id, bigEmojiFlatStylePackageLikes);
        }

        // From here on, entries are added for every tier, whatever includeTest is.
        DownloadablePackageLikesDefinition emoji3DPackageLikes = getPackage3DEmojiLikes();
        packageLikesDictionary.packagesLikes.put(emoji3DPackageLikes.id, emoji3DPackageLikes);

        DownloadablePackageLikesDefinition japanesePackageLikes = getPackageJapaneseLikes();
        packageLikesDictionary.packagesLikes.put(japanesePackageLikes.id, japanesePackageLikes);

        DownloadablePackageLikesDefinition iconkaDogLikes = getPackageIconkaDogLikes();
        packageLikesDictionary.packagesLikes.put(iconkaDogLikes.id, iconkaDogLikes);

        DownloadablePackageLikesDefinition moreLovePackageLikes = getPackageMoreLoveLikes();
        packageLikesDictionary.packagesLikes.put(moreLovePackageLikes.id, moreLovePackageLikes);

        DownloadablePackageLikesDefinition valentineBWPackageLikes = getPackageValentineBWLikes();
        packageLikesDictionary.packagesLikes.put(valentineBWPackageLikes.id, valentineBWPackageLikes);

        DownloadablePackageLikesDefinition iconkaCatPowerLikes = getPackageIconkaCatPowerLikes();
        packageLikesDictionary.packagesLikes.put(iconkaCatPowerLikes.id, iconkaCatPowerLikes);

        DownloadablePackageLikesDefinition kawaiLovePackageLikes = getPackageKawaiLoveLikes();
        packageLikesDictionary.packagesLikes.put(kawaiLovePackageLikes.id, kawaiLovePackageLikes);

        DownloadablePackageLikesDefinition mexicanSkullPackageLikes = getGenericPackageInitialLikes(PACKAGE_MEXICAN_SKULLS);
        packageLikesDictionary.packagesLikes.put(mexicanSkullPackageLikes.id, mexicanSkullPackageLikes);

        DownloadablePackageLikesDefinition cuteHalloweenPackageLikes = getGenericPackageInitialLikes(PACKAGE_CUTE_HALLOWEEN);
        packageLikesDictionary.packagesLikes.put(cuteHalloweenPackageLikes.id, cuteHalloweenPackageLikes);

        DownloadablePackageLikesDefinition thanksgivingPackageLikes = getGenericPackageInitialLikes(PACKAGE_THANKSGIVING);
        packageLikesDictionary.packagesLikes.put(thanksgivingPackageLikes.id, thanksgivingPackageLikes);

        DownloadablePackageLikesDefinition adventPackageLikes = getGenericPackageInitialLikes(PACKAGE_ADVENT);
        packageLikesDictionary.packagesLikes.put(adventPackageLikes.id, adventPackageLikes);

        DownloadablePackageLikesDefinition smileysXmas2PackageLikes = getGenericPackageInitialLikes(PACKAGE_SMILEYS_XMAS2);
        packageLikesDictionary.packagesLikes.put(smileysXmas2PackageLikes.id, smileysXmas2PackageLikes);

        DownloadablePackageLikesDefinition handDrawnXmasPackageLikes = getGenericPackageInitialLikes(PACKAGE_HANDDRAWN_XMAS);
        packageLikesDictionary.packagesLikes.put(handDrawnXmasPackageLikes.id, handDrawnXmasPackageLikes);

        DownloadablePackageLikesDefinition animalXmasPackageLikes = getGenericPackageInitialLikes(PACKAGE_ANIMALS_XMAS);
        packageLikesDictionary.packagesLikes.put(animalXmasPackageLikes.id, animalXmasPackageLikes);

        DownloadablePackageLikesDefinition animalXmas1PackageLikes = getGenericPackageInitialLikes(PACKAGE_ANIMALS_XMAS);
        packageLikesDictionary.packagesLikes.put(animalXmas1PackageLikes.id, animalXmas1PackageLikes);

        DownloadablePackageLikesDefinition flatXmasPackageLikes = getGenericPackageInitialLikes(PACKAGE_FLAT_XMAS);
        packageLikesDictionary.packagesLikes.put(flatXmasPackageLikes.id, flatXmasPackageLikes);

        DownloadablePackageLikesDefinition smileysXmasGIFPackageLikes = getGenericPackageInitialLikes(PACKAGE_XMAS_GIF_SMILEYS);
        packageLikesDictionary.packagesLikes.put(smileysXmasGIFPackageLikes.id, smileysXmasGIFPackageLikes);

        DownloadablePackageLikesDefinition funnySantaPackageLikes = getGenericPackageInitialLikes(PACKAGE_FUNNY_SANTA);
        packageLikesDictionary.packagesLikes.put(funnySantaPackageLikes.id, funnySantaPackageLikes);

        DownloadablePackageLikesDefinition loveTalksPackageLikes = getGenericPackageInitialLikes(PACKAGE_LOVE_TALKS);
        packageLikesDictionary.packagesLikes.put(loveTalksPackageLikes.id, loveTalksPackageLikes);

        DownloadablePackageLikesDefinition kissingCouplesPackageLikes = getGenericPackageInitialLikes(PACKAGE_KISSING_COUPLES);
        packageLikesDictionary.packagesLikes.put(kissingCouplesPackageLikes.id, kissingCouplesPackageLikes);

        DownloadablePackageLikesDefinition stPatrickPackageLikes = getGenericPackageInitialLikes(PACKAGE_ST_PATRICK);
        packageLikesDictionary.packagesLikes.put(stPatrickPackageLikes.id, stPatrickPackageLikes);

        DownloadablePackageLikesDefinition mothersDayPackageLikes = getGenericPackageInitialLikes(PACKAGE_MOTHERS_DAY);

        packageLikesDictionary.packagesLikes.put(mothersDayPackageLikes.id, mothersDayPackageLikes);

        DownloadablePackageLikesDefinition bpnPackageLikes = getGenericPackageInitialLikes(PACKAGE_BPN);
        packageLikesDictionary.packagesLikes.put(bpnPackageLikes.id, bpnPackageLikes);

        DownloadablePackageLikesDefinition brazilSpeechBubblePackageLikes = getGenericPackageInitialLikes(
                PACKAGE_BRAZIL_SPEECH_BUBBLE);
        packageLikesDictionary.packagesLikes.put(brazilSpeechBubblePackageLikes.id, brazilSpeechBubblePackageLikes);

        return packageLikesDictionary;
    }


}
