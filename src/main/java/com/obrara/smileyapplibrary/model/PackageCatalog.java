/*
 * Builds, caches and hands out the definitions of downloadable sticker and emoji packages,
 * together with the starting like counts shown for them. createPackageList and
 * createPackageLikesList add the same package ids under the same includeTest and AdTier rules: the
 * first calls the getPackage… builders, the second calls the matching …Likes methods, and each
 * puts its results into a fresh dictionary keyed by id. Every builder fills localized title and
 * description maps, often adds a list of sample image URLs, and passes them by position to one of
 * two DownloadablePackageDefinition constructors, one with 18 arguments and one with 22. Built
 * objects live in private static fields shared by every caller, so the call that reaches a builder
 * first fixes its release code and flags, except that the two Iconka builders can be forced to
 * rebuild. Like counts are either fixed numbers or draws from getRandomLikes, which returns 100 to
 * 199.
 */
package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.CountryEmojis;
import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.model.emoji.EmojiCodes;
import com.obrara.smileyapplibrary.model.emoji.EmojiFaces;
import com.obrara.smileyapplibrary.model.emoji.EmojiLove;
import com.obrara.smileyapplibrary.model.emoji.FoodEmoji;
import com.obrara.smileyapplibrary.model.emoji.SportsEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Catalog of downloadable packages: package ids and ordering, ad units, cached package
// definitions, and assembly of the initial likes dictionary for a given app tier.
public class PackageCatalog {

    /**
     * Decides which packages the two list builders add and which ad unit id the two Iconka
     * builders store. Any value other than WL gets the seven tier-gated packages (soccer,
     * standard, summer, Brazil, Pokemon, Android O, Halloween), and only BE also gets the
     * flat-style package. In getPackageIconkaCatPower and getPackageIconkaDog a switch gives each
     * of the three constants its own literal ad unit id, so adding a constant here leaves adUnitId
     * null in those builders until a case is added.
     */
    public enum AdTier {
        WS,
        WL,
        BE
    }

    /**
     * One cache slot per builder. Each starts null and is filled by its getter's first call.
     * Outside the two Iconka fields it is assigned nowhere else in this class, so the same
     * instance comes back for as long as the class stays loaded. Advent, Mother's Day and the
     * Brazil speech bubble builders change fields of their object right after creating it, but
     * still inside that first-build branch.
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

    /**
     * flatStylePackage is the cache for getPackageBigEmojiFlatStyle, and emoji3dPackage is the
     * cache for getPackage3DEmoji. Neither field name matches the id its getter passes
     * (package_old_style and pack_emoji_3d), so search by getter rather than by field when tracing
     * a package.
     */
    private static DownloadablePackageDefinition flatStylePackage;
    private static DownloadablePackageDefinition emoji3dPackage;
    private static DownloadablePackageDefinition stPatrickPackage;
    private static DownloadablePackageDefinition mothersDayPackage;
    private static DownloadablePackageDefinition funnySantaPackage;
    private static DownloadablePackageDefinition smileysXmasGIFPackage;
    private static DownloadablePackageDefinition mexicanSkullPackage;

    /**
     * Package id strings. Each value equals the literal id that the corresponding builder passes
     * to its constructor. Because of this, a likes entry made with getGenericPackageInitialLikes
     * and one of these constants carries the same id as the package entry. Some names and values
     * diverge: PACKAGE_MORE_LOVE holds package_morelov, PACKAGE_FLAT_XMAS holds
     * package_flatstickers, and PACKAGE_OLD_STYLE is the id of the flat-style emoji package. Keep
     * a constant and its builder's literal in step when renaming.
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
     * One constant per AdTier value for each of the two Iconka packages. The switches inside
     * getPackageIconkaCatPower and getPackageIconkaDog set adUnitId from their own string
     * literals, not from these constants, so changing a value here does not change what those
     * builders store.
     */
    public static final String BE_PACKAGE_ICONKA_DOGS_AD_UNIT_FREE = "YOUR_BE_ICONKA_DOGS_AD_UNIT_ID";
    public static final String BE_PACKAGE_ICONKA_CAT_POWER_AD_UNIT_FREE = "YOUR_BE_ICONKA_CAT_POWER_AD_UNIT_ID";
    public static final String WS_PACKAGE_ICONKA_DOGS_AD_UNIT_FREE = "YOUR_WS_ICONKA_DOGS_AD_UNIT_ID";
    public static final String WS_PACKAGE_ICONKA_CAT_POWER_AD_UNIT_FREE = "YOUR_WS_ICONKA_CAT_POWER_AD_UNIT_ID";
    public static final String WL_PACKAGE_ICONKA_DOGS_AD_UNIT_FREE = "YOUR_WL_ICONKA_DOGS_AD_UNIT_ID";
    public static final String WL_PACKAGE_ICONKA_CAT_POWER_AD_UNIT_FREE = "YOUR_WL_ICONKA_CAT_POWER_AD_UNIT_ID";


    /**
     * Values passed in the order position of each constructor call. Many are shared: 6 for
     * Pokemon, Android O and standard; 2 for both Iconka packages, love talks and kissing couples;
     * 1 for more love, Bpn, Brazil speech bubbles and 3D emoji; 99 for every Christmas package;
     * 100 for Halloween, advent, Thanksgiving, cute Halloween, Saint Patrick, Mother's Day and
     * Mexican skulls. Packages with the same value are tied on it. The two test packages pass the
     * literals 100 and 101 instead of a constant.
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


    public static final String CLOUD_STORAGE_URL_BASE = "https://storage.googleapis.com/example-bucket/ws/";

    /**
     * Returns a new dictionary on every call and caches nothing, unlike the package definitions.
     * It adds exactly the ids that createPackageList adds, under the same includeTest and adTier
     * tests. Counts come from the fixed-number …Likes methods or, for the generic entries, from a
     * fresh getRandomLikes draw. Two calls therefore agree on package_standard (420) but usually
     * differ on package_advent. A null adTier passes the != WL test and fails the == BE test, so
     * it gets the same set as WS.
     */
    public static DownloadablePackageLikesDictionary createPackageLikesList(boolean includeTest, PackageCatalog.AdTier adTier) {
        DownloadablePackageLikesDictionary packageLikesDictionary = new DownloadablePackageLikesDictionary();

        // includeTest decides only the two test entries. Everything after this block depends on
        // adTier alone.
        if (includeTest) {
            DownloadablePackageLikesDefinition testPackageLikes = getTestDownloadablePackageLikes();
            packageLikesDictionary.packagesLikes.put(testPackageLikes.id, testPackageLikes);
            DownloadablePackageLikesDefinition testFreePackageLikes = getTestFreeDownloadablePackageLikes();
            packageLikesDictionary.packagesLikes.put(testFreePackageLikes.id, testFreePackageLikes);
        }
        // WS, BE and a null adTier take this branch; WL skips these seven ids. createPackageList
        // gates the same seven packages with the same test, so the two dictionaries stay aligned
        // for every tier.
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

            // Halloween is the one entry in this branch whose count comes from
            // getGenericPackageInitialLikes, so it is random in 100..199, while the other six use
            // fixed numbers.
            DownloadablePackageLikesDefinition halloweenPackageLikes = getGenericPackageInitialLikes(PACKAGE_HALLOWEEN);
            packageLikesDictionary.packagesLikes.put(halloweenPackageLikes.id, halloweenPackageLikes);
        }
        // Only BE reaches this put, so package_old_style has a likes entry only in BE
        // dictionaries, matching the BE-only flat-style package in createPackageList.
        if (adTier == AdTier.BE) {
            DownloadablePackageLikesDefinition bigEmojiFlatStylePackageLikes = getPackageBigEmojiFlatStyleLikes();
            packageLikesDictionary.packagesLikes.put(bigEmojiFlatStylePackageLikes.id, bigEmojiFlatStylePackageLikes);
        }

        // From here on every tier gets each entry. The order follows the every-tier block of
        // createPackageList, which makes it easier to check that both lists still name the same
        // packages.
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

        // Each getGenericPackageInitialLikes call makes its own random draw. That draw is
        // independent of the one the matching builder used when it first created the package
        // definition, so the count in this dictionary and the count stored in the definition can
        // differ, for example 137 here and 182 in the definition.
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

        DownloadablePackageLikesDefinition smileysXmas1PackageLikes = getGenericPackageInitialLikes(PACKAGE_SMILEYS_XMAS1);
        packageLikesDictionary.packagesLikes.put(smileysXmas1PackageLikes.id, smileysXmas1PackageLikes);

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

        // Count of ids, worked through: with includeTest false, the every-tier calls give 24 ids;
        // WS adds 7 for 31; BE adds those 7 plus package_old_style for 32; WL stays at 24.
        // includeTest true adds package_test and package_test_free to each total.
        return packageLikesDictionary;
    }

    // Builds the catalogue of downloadable sticker packages and creates the individual package definitions.

    public static DownloadablePackageDictionary createPackageList(boolean includeTests, AdTier adTier, boolean isBestSellerDataSample) {
        // The values put here are the shared cached definitions. Dictionaries from two separate
        // calls therefore hold the same objects, and a field changed through one is seen through
        // the other. The two Iconka entries are the exception when isBestSellerDataSample is true,
        // because their getters then build new objects.
        DownloadablePackageDictionary packageList = new DownloadablePackageDictionary();

        // The two test getters take no arguments, so their release code, order and flags are
        // literals inside them and cannot vary between calls.
        if (includeTests) {
            DownloadablePackageDefinition testPackage = getTestDownloadablePackage();
            packageList.packages.put(testPackage.id, testPackage);
            DownloadablePackageDefinition testFreePackage = getTestFreeDownloadablePackage();
            packageList.packages.put(testFreePackage.id, testFreePackage);
        }
        // Each getter in this branch is called with release code 0 and its flags false. If any of
        // them already ran elsewhere with other values, the earlier object comes back unchanged
        // and these arguments are not used.
        if (adTier != AdTier.WL) {
            DownloadablePackageDefinition soccerPackage = getPackageSoccer(0, false);
            packageList.packages.put(soccerPackage.id, soccerPackage);
            DownloadablePackageDefinition standardDownloadablePackage = getPackageStandardDownloadablePackage(0, false);
            packageList.packages.put(standardDownloadablePackage.id, standardDownloadablePackage);
            DownloadablePackageDefinition summerPackage = getPackageSummer(0, false);
            packageList.packages.put(summerPackage.id, summerPackage);
            DownloadablePackageDefinition brazilPackage = getPackageBrazil(0, false);
            packageList.packages.put(brazilPackage.id, brazilPackage);
            DownloadablePackageDefinition pokemonPackage = getPackagePokemon(0, false);
            packageList.packages.put(pokemonPackage.id, pokemonPackage);
            DownloadablePackageDefinition androidOPackage = getPackageAndroidO(0, false, false);
            packageList.packages.put(androidOPackage.id, androidOPackage);
            DownloadablePackageDefinition halloweenPackage = getPackageHalloween(0, false, false);
            packageList.packages.put(halloweenPackage.id, halloweenPackage);
        }
        // The flat-style definition is requested only for BE. Once a BE call has built it, though,
        // the cached instance stays in its field and is returned to any later caller of
        // getPackageBigEmojiFlatStyle.
        if (adTier == AdTier.BE) {
            DownloadablePackageDefinition bigEmojiFlatStylePackage = getPackageBigEmojiFlatStyle(0, false, false);
            packageList.packages.put(bigEmojiFlatStylePackage.id, bigEmojiFlatStylePackage);
        }
        // From here on, packages are added for every tier. The 3D emoji, IconkaDog, MoreLove,
        // IconkaCatPower, Bpn and BrazilSpeechBubbles packages are the only ones requested as
        // new and featured.
        DownloadablePackageDefinition emoji3DPackage = getPackage3DEmoji(0, true, true);
        packageList.packages.put(emoji3DPackage.id, emoji3DPackage);
        DownloadablePackageDefinition japanesePackage = getPackageJapanese(0, false);
        packageList.packages.put(japanesePackage.id, japanesePackage);
        // isBestSellerDataSample fills the forceRebuild position. When it is true, this call
        // builds a new Iconka dog definition with this adTier and replaces the cached one. When it
        // is false, the first build is returned with whatever adTier it was made with. If a build
        // happens while adTier is null, the switch inside the getter throws NullPointerException,
        // because Java cannot switch on a null enum.
        DownloadablePackageDefinition iconkaDogPackage = getPackageIconkaDog(0, true, true, adTier, isBestSellerDataSample);
        packageList.packages.put(iconkaDogPackage.id, iconkaDogPackage);
        DownloadablePackageDefinition moreLovePackage = getPackageMoreLove(0, true, true);
        packageList.packages.put(moreLovePackage.id, moreLovePackage);
        DownloadablePackageDefinition valentineBWPackage = getPackageValentineBW(0, false);
        packageList.packages.put(valentineBWPackage.id, valentineBWPackage);
        // The cat package follows the same rebuild rule as the dog package above. Both Iconka
        // entries therefore reflect the current adTier only on their first build or when
        // isBestSellerDataSample is true.
        DownloadablePackageDefinition iconkaCatPowerPackage = getPackageIconkaCatPower(0, true, true, adTier, isBestSellerDataSample);
        packageList.packages.put(iconkaCatPowerPackage.id, iconkaCatPowerPackage);
        DownloadablePackageDefinition kawaiLovePackage = getPackageKawaiLove(0, false, false);
        packageList.packages.put(kawaiLovePackage.id, kawaiLovePackage);

        DownloadablePackageDefinition mexicanSkullPackage = getPackageMexicanSkull(0, false, false);
        packageList.packages.put(mexicanSkullPackage.id, mexicanSkullPackage);

        DownloadablePackageDefinition cuteHalloweenPackage = getPackageCuteHalloween(0, false, false);
        packageList.packages.put(cuteHalloweenPackage.id, cuteHalloweenPackage);

        DownloadablePackageDefinition thanksgivingPackage = getPackageThanksgiving(0, false, false);
        packageList.packages.put(thanksgivingPackage.id, thanksgivingPackage);

        // getPackageThanksgiving returns the object that is already cached, so this put stores the
        // same instance under the same id as the put just above and adds no new id to the count.
        DownloadablePackageDefinition thanksgivingPackageAgain = getPackageThanksgiving(0, false, false);
        packageList.packages.put(thanksgivingPackageAgain.id, thanksgivingPackageAgain);

        DownloadablePackageDefinition adventPackage = getPackageAdvent(0, false, false);
        packageList.packages.put(adventPackage.id, adventPackage);

        DownloadablePackageDefinition smileysXmas2Package = getPackageSmileysXmas2(0, false, false);
        packageList.packages.put(smileysXmas2Package.id, smileysXmas2Package);

        DownloadablePackageDefinition handDrawnXmasPackage = getPackageHandDrawnXmas(0, false, false);
        packageList.packages.put(handDrawnXmasPackage.id, handDrawnXmasPackage);

        DownloadablePackageDefinition animalXmasPackage = getPackageAnimalXmas(0, false, false);
        packageList.packages.put(animalXmasPackage.id, animalXmasPackage);

        DownloadablePackageDefinition smileysXmas1Package = getPackageSmileysXmas1(0, false, false);
        packageList.packages.put(smileysXmas1Package.id, smileysXmas1Package);

        DownloadablePackageDefinition flatXmasPackage = getPackageFlatXmas(0, false, false);
        packageList.packages.put(flatXmasPackage.id, flatXmasPackage);

        DownloadablePackageDefinition smileysXmasGIFPackage = getPackageSmileysXmasGIF(0, false, false);
        packageList.packages.put(smileysXmasGIFPackage.id, smileysXmasGIFPackage);

        DownloadablePackageDefinition funnySantaPackage = getPackageFunnySanta(0, false, false);
        packageList.packages.put(funnySantaPackage.id, funnySantaPackage);

        DownloadablePackageDefinition loveTalksPackage = getPackageLoveTalks(0, false, false);
        packageList.packages.put(loveTalksPackage.id, loveTalksPackage);

        DownloadablePackageDefinition kissingCouplesPackage = getPackageKissingCouples(0, false, false);
        packageList.packages.put(kissingCouplesPackage.id, kissingCouplesPackage);

        DownloadablePackageDefinition stPatrickPackage = getPackageStPatrick(0, false, false);
        packageList.packages.put(stPatrickPackage.id, stPatrickPackage);

        DownloadablePackageDefinition mothersDayPackage = getPackageMothersDay(0, false, false);
        packageList.packages.put(mothersDayPackage.id, mothersDayPackage);

        DownloadablePackageDefinition bpnPackage = getPackageBpn(0, true, true);
        packageList.packages.put(bpnPackage.id, bpnPackage);

        DownloadablePackageDefinition brazilSpeechBubblePackage = getPackageBrazilSpeechBubbles(0, true, true);
        packageList.packages.put(brazilSpeechBubblePackage.id, brazilSpeechBubblePackage);

        // The ids match createPackageLikesList: 24 for WL, 31 for WS and 32 for BE, plus the two
        // test ids when includeTests is true. The 24 every-tier ids hold 25 puts, because
        // Thanksgiving is put twice under one id.
        return packageList;
    }

    /**
     * The definition is built once and cached in a static field. The arguments only count on the
     * first call; later calls return the same instance even when they pass a different release
     * code or different new or featured flags.
     */
    public static DownloadablePackageDefinition getPackage3DEmoji(int releaseCode, boolean isNew, boolean isFeatured) {
        if (emoji3dPackage == null) {
            // id equals PACK_EMOJI_3D. It feeds the storage base, every sample file name, the zip
            // name, the sku position and skuNoPromo, so changing this one literal moves all of
            // them together.
            String id = "pack_emoji_3d";
            // The base ends in a slash, so the icon, samples folder and zip names below are
            // appended without a separator of their own.
            String URLStorageBase = "https://packs-cdn.example/ws/" + id + "/";
            String urlIcon = URLStorageBase + "icon.gif";
            List<String> URLsSamples = new ArrayList<>();
            // Thirty samples, pack_emoji_3d_0.gif through pack_emoji_3d_29.gif in index order. The
            // literal 30 appears again as the item count in the constructor call, so the two have
            // to be edited together to stay equal.
            for (int i = 0; i < 30; i++) {
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + ".gif");
            }
            // The no-promo sku is the id plus "_full", giving "pack_emoji_3d_full".
            String skuNoPromo = id + "_full";
            String URLDownloadFullPackage = URLStorageBase + id + ".zip";
            // Nine languages keyed by two-letter codes. The Indonesian text sits under the key in,
            // as in the other builders here. The Arabic strings are stored as written, with no
            // direction markers added.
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

            // The id is passed twice: first, and again in the sku position next to skuNoPromo. The
            // 261 in the likes position equals what getPackage3DEmojiLikes returns. The third
            // boolean after it is true, as it is in every 22-argument call here whose samples
            // include .gif files; the PNG-only packages pass false there.
            emoji3dPackage = new DownloadablePackageDefinition(id, true, PACK_EMOJI_3D_ORDER, urlIcon, releaseCode, URLsSamples, titles_i18n,
                    description_i18n, 30, URLDownloadFullPackage, id, skuNoPromo, 1,
                    261, true, false, true, false, isNew, isFeatured, null, null);
        }
        return emoji3dPackage;
    }

    /**
     * Returns a new object on each call with the fixed count 261. It never reads or touches the
     * cached 3D definition, so it gives the same count whether or not the package has been built.
     */
    public static DownloadablePackageLikesDefinition getPackage3DEmojiLikes() {
        return new DownloadablePackageLikesDefinition("pack_emoji_3d", 261);
    }

    public static DownloadablePackageDefinition getPackageAdvent(int releaseCode, boolean isNew, boolean isFeatured) {
        // Builds the advent package once. The release code and both flags from the first call are
        // stored, and every later call returns that object as it is.
        if (adventPackage == null) {
            // size has three jobs below. It goes in the position where the other 18-argument calls
            // pass an ORDER constant, it is the item count, and it bounds the sample loop.
            // PACKAGE_ADVENT_ORDER is also 100, so the order value is the same either way, but
            // changing size changes all three at once.
            int size = 100;
            String id = "package_advent";
            // localAssetVersion only feeds serverVersion, and serverVersion goes in the position
            // where the other 18-argument calls pass a literal 1 or 2.
            int localAssetVersion = 1;
            int serverVersion = localAssetVersion;

            // The generic storage base is used here only to build the sample URLs. The 18-argument
            // constructor receives no URL from this method.
            String URLStorageBase = DownloadablePackageDefinition.getGenericPackageStorageBase(id);
            // sku and skuNoPromo stay null, like the literal nulls in the other 18-argument calls.
            // Among the 22-argument calls, the 3D, Iconka cat and test packages fill both sku
            // positions, and the Iconka dog package fills only the first.
            String sku = null;
            String skuNoPromo = null;
            boolean isRewardedVideo = false;
            boolean isAnimated = false;

            // Null, like the last argument of every other 18-argument call. Only the Iconka
            // builders pass a non-null value in the matching last position of the 22-argument
            // form.
            String adUnitSpecialFreePackage = null;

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
            // The 18-argument form takes no icon URL and no sample list, which is why the samples
            // are attached after construction below. getRandomLikes runs once here, and the cached
            // definition keeps that single draw for its whole life.
            adventPackage = new DownloadablePackageDefinition(id, size, releaseCode, titles_i18n, description_i18n, size, sku, skuNoPromo, serverVersion,
                    getRandomLikes(), true, isRewardedVideo, isAnimated, false, isNew, isFeatured,
                    false, adUnitSpecialFreePackage);

            // Four sample images (plain, "a", "c" and "d" variants) per day
            List<String> URLsSamples = new ArrayList<>();
            // size / 4 is integer division: 100 / 4 = 25 days, each adding a plain, a, c and d
            // image, for 100 URLs. A size that is not a multiple of 4 loses the remainder, so 102
            // would still give 25 days and 100 URLs.
            for (int i = 0; i < size / 4; i++) {
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + ".png");
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + "a" + ".png");
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + "c" + ".png");
                URLsSamples.add(URLStorageBase + "samples/" + id + "_" + i + "d" + ".png");
            }

            // Replaces whatever sample list the constructor left on the object. This line is
            // inside the null check, so it runs only on the first build.
            adventPackage.samplesURLs = URLsSamples;
        }
        return adventPackage;
    }

    /**
     * Returns a new object on every call with a fresh draw from 100..199, so two calls for the
     * same id usually give different counts. The id is used as given and is not checked against
     * the package constants.
     */
    public static DownloadablePackageLikesDefinition getGenericPackageInitialLikes(String id) {
        return new DownloadablePackageLikesDefinition(id, getRandomLikes());
    }


    /**
     * Builds the Android O package definition on first call and returns the cached one afterwards.
     */
    public static DownloadablePackageDefinition getPackageAndroidO(int releaseCode, boolean isNew, boolean isFeatured) {

        // The three arguments only matter on the call that builds the definition. Later calls skip
        // this block, so a different releaseCode, isNew or isFeatured has no effect
        // until the class is loaded again.
        if (androidOPackage == null) {
            // The 185 sample URLs are listed one by one rather than built in a loop, so the order
            // of these lines is the order they are stored in.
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
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f3f3_200d_1f308.png");
            sampleImagesUrls.add("https://packages.example/ws/" + "package_android_o" + "/samples/o_1f38c.png");

            Map<String, String> localizedTitles = new HashMap<>();
            Map<String, String> localizedDescriptions = new HashMap<>();
            // Only English has a title. The description map covers ten languages, each ending in
            // the same OK_HAND value.
            localizedTitles.put("en", "Android O New Emoji style " + EmojiCode.SMILING_FACE_HEART_EYES);

            localizedDescriptions.put("en", "Get the new Android emoji style before everybody!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("fr", "Obtenez le nouveau style d'emoji Android avant tout le monde!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("de", "Holen Sie sich den neuen Android Emoji Stil vor jedem!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("es", "Obtener el nuevo estilo de emoji Android antes de todo el mundo!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("pt", "Obtenha o novo estilo de Android emoji antes de todos!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("it", "Prendi il nuovo stile emoji di Android prima di tutti!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("ru", "Получите новый стиль Android emoji перед всеми!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("in", "Dapatkan gaya emoji Android baru sebelum semua orang!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("hi", "हर किसी से पहले नई एंड्रॉइड इमोजी शैली प्राप्त करें!" + EmojiCode.OK_HAND);
            localizedDescriptions.put("ar", "الحصول على نمط الرموز التعبيرية الروبوت الجديد قبل الجميع!" + EmojiCode.OK_HAND);

            // 2182 is a literal item count and is not derived from the 185 samples above. The 24
            // in the likes position equals what getPackageAndroidOLikes returns, and both sku
            // positions are null.
            androidOPackage = new DownloadablePackageDefinition("package_android_o",
                    false, PACKAGE_ANDROID_O_ORDER, "https://packages.example/ws/" + "package_android_o" + "/icon.png",
                    releaseCode, sampleImagesUrls, localizedTitles, localizedDescriptions, 2182, "https://packages.example/ws/" + "package_android_o" + "/" +
                    "package_android_o" + ".zip", null, null, 1, 24,
                    true, false, false, false, isNew, isFeatured, null, null);
        }
        return androidOPackage;
    }

	/**
	 * android O package : 24 likes
	 * 
	 */
	public static DownloadablePackageLikesDefinition getPackageAndroidOLikes() {
		return new DownloadablePackageLikesDefinition("package_android_o", 24);
	}

	/**
	 * animalXmas package : 60 stickers, built once and then reused
	 * 
	 */
	public static DownloadablePackageDefinition getPackageAnimalXmas(int releaseCode, boolean isNew, boolean isFeatured) {
		// Built only on the first call; later calls return the cached instance and ignore
		// releaseCode and both flags.
		if (animalXmasPackage == null) {
			// Twelve languages, each title ending in the same EmojiFaces.BEAR_FACE value. The
			// strings are built only when this branch runs, on the first build.
			Map<String, String> animalXmasPackageNamesForEveryLang = new HashMap<String, String>();
			animalXmasPackageNamesForEveryLang.put("en", "Christmas animals " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("fr", "Animaux de Noël " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("de", "Weihnachtstiere " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("es", "Animales navideños " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("pt", "Animais de natal " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("it", "Animali di Natale " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("ru", "Рождественские животные " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("in", "Binatang natal " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("hi", "क्रिसमस जानवरों " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("tr", "Noel hayvanları " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("pl", "Boże Narodzenie zwierząt " + EmojiFaces.BEAR_FACE);
			animalXmasPackageNamesForEveryLang.put("ar", "الحيوانات عيد الميلاد " + EmojiFaces.BEAR_FACE);

			Map<String, String> animalXmasPackageDescriptionsForEveryLang = new HashMap<String, String>();
			animalXmasPackageDescriptionsForEveryLang.put("en", "60 stickers all cute");
			animalXmasPackageDescriptionsForEveryLang.put("fr", "60 stickers pour les fêtes ");
			animalXmasPackageDescriptionsForEveryLang.put("de", "60 Stickers alle süß");
			animalXmasPackageDescriptionsForEveryLang.put("es", "60 monos stickers lindos");
			animalXmasPackageDescriptionsForEveryLang.put("pt", "60 animais muito fofos");
			animalXmasPackageDescriptionsForEveryLang.put("it", "60 stickers molto carini");
			animalXmasPackageDescriptionsForEveryLang.put("ru", "60 милых животных");
			animalXmasPackageDescriptionsForEveryLang.put("in", "60 binatang lucu");
			animalXmasPackageDescriptionsForEveryLang.put("hi", "60 सुंदर जानवर");
			animalXmasPackageDescriptionsForEveryLang.put("tr", "60 sevimli hayvan");
			animalXmasPackageDescriptionsForEveryLang.put("pl", "60 uroczych zwierzątek");
			animalXmasPackageDescriptionsForEveryLang.put("ar", "60 الحيوانات لطيف");

			// Uses the 18-argument form: order 99, item count 60 (the number the descriptions
			// advertise), serverVersion position 1 and one random like count. Unlike advent and
			// Mother's Day, no sample list is attached after construction.
			animalXmasPackage = new DownloadablePackageDefinition("package_animalxmas", PACKAGE_ANIMALS_XMAS_ORDER, releaseCode, animalXmasPackageNamesForEveryLang, animalXmasPackageDescriptionsForEveryLang, 60, null, null, 1, getRandomLikes(),
					true, false, false, false, isNew, isFeatured, false, null);
		}
		return animalXmasPackage;
	}


    // Builds the flat-style emoji package definition on first call and caches it.
    public static DownloadablePackageDefinition getPackageBigEmojiFlatStyle(int releaseCode, boolean isNew, boolean isFeatured) {
        // Only the first call gets past this check, so releaseCode, isNew and
        // isFeatured are read once. Later calls get the cached definition with the first
        // caller's values, even if they pass different ones. Nothing in this class resets
        // flatStylePackage, so a flag change made after the first call never reaches the
        // definition.
        if (flatStylePackage == null) {
            // Every sample URL and the icon sit under a package_old_style folder, the same id the
            // constructor receives. 139 main samples are followed by 20 flag samples, 159 in all.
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

            // names and descriptions are raw Map types, so the compiler does not check that their
            // keys and values are Strings. Only String pairs are put into them here.
            Map names = new HashMap<>();
            Map descriptions = new HashMap<>();
            // Only English has a title. The descriptions cover ten languages, and some of them
            // omit the space before the emoji that the English and French ones have.
            names.put("en", "Big Emoji Flat style " + EmojiCode.FACE_WITH_TEAR_OF_JOY);
            descriptions.put("en", "Because some prefers old flat style " + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("fr", "Parce que certains préfèrent l'ancien style flat " + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("de", "Denn manche lieben den alten flachen Stil" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("es", "Porque algunos prefiere el viejo estilo plano" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("pt", "Porque alguns preferem estilo plano antigo" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("it", "Perché alcuni preferiscono stile vecchio piatto" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("ru", "Потому что некоторые предпочитают старый плоский стиль" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("ar", "لأن البعض يفضل نمط شقة القديمة" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("in", "Karena beberapa lebih menyukai gaya datar tua" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);
            descriptions.put("hi", "क्योंकि कुछ पुराने फ्लैट शैली पसंद करते हैं" + EmojiCode.SMILING_CAT_FACE_HEART_SHAPED_EYES);

            // 1832 is a literal item count and is not tied to the 159 samples above. The 14 in the
            // likes position equals getPackageBigEmojiFlatStyleLikes, and both sku positions are
            // null.
            flatStylePackage = new DownloadablePackageDefinition(
                    "package_old_style", false, PACKAGE_OLD_STYLE_ORDER,
                    "https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/icon.png",
                    releaseCode, samples,
                    names, descriptions, 1832, "https://storage.googleapis.com/packages.example/ws/" + "package_old_style" + "/" + "package_old_style" + ".zip",
                    null, null, 1, 14, true, false, false, false, isNew, isFeatured,
                    null, null
            );
        }
        return flatStylePackage;
    }

    // List of public (downloadable) packages
    //
    // Each getter builds its package definition once, with its localized titles and descriptions, and caches it.

    /* old Emojis packages */


    public static DownloadablePackageLikesDefinition getPackageBigEmojiFlatStyleLikes() {
        // Fixed count 14 under package_old_style, the same id the flat-style definition uses.
        // createPackageLikesList adds this entry only for BE.
        return new DownloadablePackageLikesDefinition("package_old_style", 14);
    }

    public static DownloadablePackageDefinition getPackageBpn(int releaseCode, boolean isNew, boolean isFeatured) {
        // Builds package_smileys_BPN_studio once. The first call's release code and flags stay in
        // the cached object, and later calls get it back unchanged.
        if (bpnPackage == null) {
            Map<String, String> title = new HashMap<>();
            Map<String, String> description = new HashMap<>();
            title.put("en", "Daily smileys");
            title.put("fr", "Smileys quotidiens");
            title.put("de", "Tägliche Smileys");
            title.put("es", "Smiley diarios");
            title.put("pt", "Smileys diários");
            title.put("it", "Faccine giornaliere");
            title.put("ru", "Ежедневные смайлики");
            title.put("in", "Smiley setiap hari");
            title.put("hi", "दैनिक स्माइलिस");
            title.put("tr", "Günlük Gülen Yüzler");
            title.put("pl", "Codzienne buźki");
            title.put("ar", "الوجوه الضاحكة اليومية");


            // Every description advertises 34 smileys, the same number passed as the item count
            // below.
            description.put("en", "34 smileys for all occasions");
            description.put("fr", "34 smileys pour toutes occasions");
            description.put("de", "34 Smileys für alle Gelegenheiten");
            description.put("es", "34 emoticones para todas las ocasiones");
            description.put("pt", "34 sorrisos para todas as ocasiões");
            description.put("it", "34 emoticon per tutte le occasioni");
            description.put("ru", "34 смайлика на все случаи жизни");
            description.put("in", "34 smiley untuk semua kesempatan");
            description.put("hi", "सभी अवसरों के लिए 34 मुस्कुराहट");
            description.put("tr", "Her zaman 34 surat");
            description.put("pl", "34 buźki na każdą okazję");
            description.put("ar", "34 الوجوه الضاحكة لجميع المناسبات");


            String codeName = "package_smileys_BPN_studio";

            // Passes 2 in the position advent names serverVersion, where most 18-argument calls
            // pass 1. The like count is one draw from getRandomLikes, fixed for as long as the
            // cache holds this object.
            bpnPackage = new DownloadablePackageDefinition(codeName, PACKAGE_BPN_ORDER,
                                                                releaseCode,
                                                                title,
                                                                description,
                                                                34,
                                                                null,
                                                                null,
                                                                2,
                                                                PackageCatalog.getRandomLikes(),
                                                                true,
                                                                false,
                                                                false,
                                                                false,
                                                                isNew,
                                                                isFeatured,
                                                                false,
                                                                null);


        }
        return bpnPackage;
    }


    /**
     * Takes no isFeatured; the featured position of the constructor receives false. The release
     * code and isNew from the first call are stored, and later calls return that object.
     */
    public static DownloadablePackageDefinition getPackageBrazil(int releaseCode, boolean isNew) {
        if (brazilPackage == null)
        {
            // nbEmojis is both the upper bound of the first sample loop and the item count passed
            // to the constructor.
            int nbEmojis = 59;

            String codeName   = "package_brazil";

            List<String> samples = new ArrayList<>();
            // Samples 43 to 58 come first, then 0 to 42, so the list starts with the 16
            // highest-numbered images: 16 + 43 = 59 URLs, equal to nbEmojis. The split point 43 is
            // a separate literal in both loops, so changing nbEmojis moves only the top of the
            // first range.
            for (int i=43; i<nbEmojis; i++) {
                samples.add("https://cdn.example/ws/" + codeName + "/samples/"+codeName+"_"+i+".png");
            }

            for (int i=0; i<43; i++) {
                samples.add("https://cdn.example/ws/" + codeName + "/samples/"+codeName+"_"+i+".png");
            }


            Map<String, String> titles = new HashMap<>();
            Map<String, String> shortDescriptions = new HashMap<>();

            titles.put("en", CountryEmojis.BRAZIL +" Brazil pack");


            titles.put("fr", CountryEmojis.BRAZIL +" Pack Brésil");
            titles.put("de", CountryEmojis.BRAZIL +" Brasilien packen" );
            titles.put("es", CountryEmojis.BRAZIL +" Pack de Brasil");
            titles.put("pt", CountryEmojis.BRAZIL +" Pacote Brasil");
            titles.put("it", CountryEmojis.BRAZIL +" Pacchetto Brasile");
            titles.put("ru", CountryEmojis.BRAZIL +" Бразильский пакет");
            titles.put("in", CountryEmojis.BRAZIL +" Pak Brasil");
            titles.put("ar", CountryEmojis.BRAZIL +" البرازيل حزمة ");

            shortDescriptions.put("en", "Brazil smileys and emojis in HD");

            shortDescriptions.put("fr", "Des smileys et des emojis brésiliens en qualité HD");
            shortDescriptions.put("de", "Brasilien smileys und emojis in HD");
            shortDescriptions.put("es", "Brasil smileys y emojis en HD");
            shortDescriptions.put("pt", "Brazil smiley e emojis em HD");
            shortDescriptions.put("it", "Brasile smiley e emojis in HD");
            shortDescriptions.put("ru", "Бразильские смайлы и эмоки в HD");
            shortDescriptions.put("in", "Smiley dan emitois Brasil di HD");
            shortDescriptions.put("ar", "الوجوه الضاحكة البرازيل و إموجيس في هد");



            // The 34 in the likes position equals getPackageBrazilLikes. Both sku positions are
            // null, and the featured position is a literal false.
            brazilPackage = new DownloadablePackageDefinition(codeName, true,
                                                                    PACKAGE_BRAZIL_ORDER,
                                                                    "https://cdn.example/ws/" + codeName + "/icon.png",
                                                                    releaseCode,
                                                                    samples,
                                                                    titles,
                                                                    shortDescriptions,
                                                                    nbEmojis,
                                                                    "https://cdn.example/ws/" + codeName + "/"+codeName+".zip",
                                                                    null,
                                                                    null,
                                                                    1,
                                                                    34,
                                                                    true,
                                                                    false,
                                                                    false,
                                                                    false,
                                                                    isNew,
                                                                    false,
                                                                    null,
                                                                    null);





        }
        return brazilPackage;
    }


    public static DownloadablePackageLikesDefinition getPackageBrazilLikes()
    {
        // Fixed count 34, the same as the Brazil definition. Its entry is added only for tiers
        // other than WL.
        return new DownloadablePackageLikesDefinition("package_brazil", 34);
    }


    public static DownloadablePackageDefinition getPackageBrazilSpeechBubbles(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. Only English and Portuguese texts are filled, and the first call's flags
        // stay in the cached object.
        if (brazilSpeechBubblePackage == null) {
            Map<String, String> title = new HashMap<>();
            Map<String, String> description = new HashMap<>();
            title.put("en", "Portuguese stickers");
            title.put("pt", "Bate-papo stickers");


            description.put("en", "For everyday");
            description.put("pt", "Para todos os dias (em Português)");



            String codeName = "package_speech_bubbles_brazil";

            // Item count 34 and serverVersion position 2, the same as the Bpn builder. The like
            // count is drawn once here.
            brazilSpeechBubblePackage = new DownloadablePackageDefinition(codeName, PACKAGE_BRAZIL_SPEECH_BUBBLE_ORDER,
                                                                releaseCode,
                                                                title,
                                                                description,
                                                                34,
                                                                null,
                                                                null,
                                                                2,
                                                                PackageCatalog.getRandomLikes(),
                                                                true,
                                                                false,
                                                                false,
                                                                false,
                                                                isNew,
                                                                isFeatured,
                                                                false,
                                                                null);

            //Force Portuguese as the package's only language
            brazilSpeechBubblePackage.languages = new ArrayList<>();
            // This runs after construction and inside the null check, so it happens once and
            // replaces any languages list the constructor set. The English title and description
            // stay in the maps even though the list names only pt.
            brazilSpeechBubblePackage.languages.add("pt");


        }
        return brazilSpeechBubblePackage;
    }





    public static DownloadablePackageDefinition getPackageCuteHalloween(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once with twelve-language titles and descriptions.
        if (cuteHalloweenPackage == null) {
            Map<String, String> title = new HashMap<>();
            title.put("en", "Cute Halloween!");
            title.put("fr", "Mignon Halloween !");
            title.put("de", "Hübsches Halloween!");
            title.put("es", "¡Lindo Halloween!");
            title.put("pt", "Dia das Bruxas bonito");
            title.put("it", "Adorabile Halloween!");
            title.put("ru", "милый Хэллоуин!");
            title.put("in", "Halloween lucu !");
            title.put("hi", "आराध्य हेलोवीन!");
            title.put("tr", "Sevimli Cadılar Bayramı ! ");
            title.put("pl", "Śliczne Halloween!");
            title.put("ar", "لطيف هالوين !");

            Map<String, String> description = new HashMap<>();
            // Most descriptions advertise 72, the number passed as the item count below.
            description.put("en", "72 cute stickers");
            description.put("fr", "72 jolis stickers");
            description.put("de", "72 nette Stickers");
            description.put("es", "72 stickers adorables");
            description.put("pt", "72 Stickers adoráveis");
            description.put("it", "72 Adorable stickers");
            description.put("ru", "72 красивых эмоций");
            description.put("in", "72 stiker lucu untuk Halloween");
            description.put("hi", "हैलोवीन के लिए प्यारा इमोजी");
            description.put("tr", "72 sevimli emojis");
            description.put("pl", "72 słodki stickers");
            description.put("ar", "72 لطيف ملصقات هالوين");


            String codeName = "package_cute_halloween";

            // As in the other getters, isNew and isFeatured from this first call are baked
            // into the cached instance.
            cuteHalloweenPackage = new DownloadablePackageDefinition(codeName, PACKAGE_CUTE_HALLOWEEN_ORDER,
                                                                releaseCode,
                                                                title,
                                                                description,
                                                                72,
                                                                null,
                                                                null,
                                                                1,
                                                                PackageCatalog.getRandomLikes(),
                                                                true,
                                                                false,
                                                                false,
                                                                false,
                                                                isNew,
                                                                isFeatured,
                                                                false,
                                                                null);


        }
        return cuteHalloweenPackage;
    }


    public static DownloadablePackageDefinition getPackageFlatXmas(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. Its id is package_flatstickers, the value of PACKAGE_FLAT_XMAS, not a name
        // built from the getter.
        if (flatXmasPackage == null) {
            Map<String, String> title = new HashMap<>();
            title.put("en", "Christmas stickers");
            title.put("fr", "Stickers de Noël");
            title.put("de", "Weihnachts-stickers");
            title.put("es", "Stickers de Navidad");
            title.put("pt", "Stickers do natal");
            title.put("it", "Stickersdi Natale");
            title.put("ru", "Christmas stickers");
            title.put("in", "Stickers natal");
            title.put("hi", "क्रिसमस छवियों");
            title.put("tr", "Noel stickers");
            title.put("pl", "Christmas stickers");
            title.put("ar", "صور عيد الميلاد");


            Map<String, String> description = new HashMap<>();
            // Every description ends with FoodEmoji.BOTTLE_WITH_POPPING_CORK appended at build
            // time. The item count passed below is 72.
            description.put("en", "70+ flat stickers for Xmas "  + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("fr", "70+ stickers \"flat\" pour les fêtes " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("de", "70+ flache Stickers für die Feiertage " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("es", "70+ stickers planas para las vacaciones " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("pt", "70+ stickers planos para as férias " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("it", "70+ stickers piatti per le vacanze " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("ru", "70+ stickers наклейки для праздников " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("in", "70+ stiker datar untuk liburan " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("hi", "70+ छुट्टियों के लिए फ्लैट स्टिकर " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("tr", "70+ tatil için yassı çıkartmalar " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("pl", "70+ płaskie naklejki na święta " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);
            description.put("ar", "70+ ملصقات مسطحة لقضاء العطلات " + FoodEmoji.BOTTLE_WITH_POPPING_CORK);


            String codeName = "package_flatstickers";


            // The serverVersion position gets 2, and the like count is drawn once.
            flatXmasPackage = new DownloadablePackageDefinition(codeName, PACKAGE_FLAT_XMAS_ORDER,
                                                                releaseCode,
                                                                title,
                                                                description,
                                                                72,
                                                                null,
                                                                null,
                                                                2,
                                                                PackageCatalog.getRandomLikes(),
                                                                true,
                                                                false,
                                                                false,
                                                                false,
                                                                isNew,
                                                                isFeatured,
                                                                false,
                                                                null);


        }
        return flatXmasPackage;
    }

    public static DownloadablePackageDefinition getPackageFunnySanta(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. Each title starts with the FATHER_CHRISTMAS value instead of ending with it.
        if (funnySantaPackage == null) {
            Map<String, String> title = new HashMap<>();
            Map<String, String> description = new HashMap<>();
            title.put("en", EmojiCode.FATHER_CHRISTMAS +" Funky Santa Claus");
            title.put("fr", EmojiCode.FATHER_CHRISTMAS +" Funky pères Noël");
            title.put("de", EmojiCode.FATHER_CHRISTMAS +" Funky Santa Claus");
            title.put("es", EmojiCode.FATHER_CHRISTMAS +" Santa Claus Funky");
            title.put("pt", EmojiCode.FATHER_CHRISTMAS +" Papai Noel Funky");
            title.put("it", EmojiCode.FATHER_CHRISTMAS +" Babbo Natale funky");
            title.put("ru", EmojiCode.FATHER_CHRISTMAS +" Веселый Санта-Клаус");
            title.put("in", EmojiCode.FATHER_CHRISTMAS +" Funky Santa Claus");
            title.put("hi", EmojiCode.FATHER_CHRISTMAS +" कायरता सांता क्लॉस");
            title.put("tr", EmojiCode.FATHER_CHRISTMAS +" Funky Santa Claus");
            title.put("pl", EmojiCode.FATHER_CHRISTMAS +" Funky Santa Mikołaj");
            title.put("ar", EmojiCode.FATHER_CHRISTMAS +" نويل جيف");


            description.put("en", "44 animated Santa Claus");
            description.put("fr", "44 pères Noël animés");
            description.put("de", "44 animierte Santa Claus");
            description.put("es", "44 Santa Claus animadas");
            description.put("pt", "44 Santa Claus animados");
            description.put("it", "44 Santa Claus animati");
            description.put("ru", "44 Санта-Клаус анимированный");
            description.put("in", "44 Santa Claus animasi");
            description.put("hi", "44 सांता क्लॉस एनिमेटेड");
            description.put("tr", "44 animasyonlu Santa Claus");
            description.put("pl", "44 animowane Santa Claus");
            description.put("ar", "44 والصور المتحركة والوجوه الضاحكة");



            String codeName = "package_funny_santa";


            // The position advent fills with isAnimated gets true here. Among the 18-argument
            // builders, only this one and the Christmas GIF builder pass true there; the rest pass
            // false.
            funnySantaPackage = new DownloadablePackageDefinition(codeName, PACKAGE_FUNNY_SANTA_ORDER,
                                                                releaseCode,
                                                                title,
                                                                description,
                                                                22,
                                                                null,
                                                                null,
                                                                1,
                                                                PackageCatalog.getRandomLikes(),
                                                                true,
                                                                false,
                                                                true,
                                                                false,
                                                                isNew,
                                                                isFeatured,
                                                                false,
                                                                null);


        }
        return funnySantaPackage;
    }


    public static DownloadablePackageDefinition getPackageHalloween(int releaseCode, boolean isNew, boolean isFeatured) {
        // createPackageList asks for this package only for tiers other than WL, but once built,
        // the cached object is returned to any caller of this method.
        if (halloweenPackage == null) {
            Map<String, String> title = new HashMap<>();
            title.put("en", "Happy Halloween!");
            title.put("fr", "Joyeux Halloween !");
            title.put("de", "Fröhliches Halloween! ");
            title.put("es", "¡Feliz Halloween!");
            title.put("pt", "Feliz Dia das Bruxas !");
            title.put("it", "Buon Halloween!");
            title.put("ru", "Happy Halloween!");
            title.put("in", "Selamat Halloween!");
            title.put("hi", "हैप्पी हैलोवीन!");
            title.put("tr", "Mutlu Cadılar Bayramı!");
            title.put("pl", "Szczęśliwy Halloween!");
            title.put("ar", "هالوين سعيد!");

            Map<String, String> description = new HashMap<>();

            description.put("en", "Boo!! 132 stickers");
            description.put("fr", "Boo!! 132 stickers");
            description.put("de", "Boo!! 132 Stickers");
            description.put("es", "Boo!! 132 stickers");
            description.put("pt", "Boo!! 132 stickers");
            description.put("it", "Boo!! 132 tickers");
            description.put("ru", "Бу! 132 emojis");
            description.put("in", "Boo !! 132 stickers");
            description.put("hi", "बू !! हैलोवीन के लिए डरावना स्टिकर");
            description.put("tr", "Boo!! 132 stickers");
            description.put("pl", "Boo!! 132 straszne");
            description.put("ar", "بو !! ملصقات مخيفة هالوين");



            String codeName = "package_halloween";

            // 132 is the number the descriptions advertise. Order 100 and one random like count
            // are stored.
            halloweenPackage = new DownloadablePackageDefinition(codeName, PACKAGE_HALLOWEEN_ORDER,
                                                                    releaseCode,
                                                                    title,
                                                                    description,
                                                                    132,
                                                                    null,
                                                                    null,
                                                                    1,
                                                                    PackageCatalog.getRandomLikes(),
                                                                    true,
                                                                    false,
                                                                    false,
                                                                    false,
                                                                    isNew,
                                                                    isFeatured,
                                                                    false,
                                                                    null);


        }
        return halloweenPackage;
    }


    /**
     * Returns the cached definition. The releaseCode, isNew and isFeatured values of
     * the first call are baked in, and later calls with other values still get that first
     * instance.
     */
    public static DownloadablePackageDefinition getPackageKawaiLove(int releaseCode, boolean isNew, boolean isFeatured)
    {
        if(kawaiLovePackage==null)
        {
            // Forty samples, package_kawai_love_0.png through package_kawai_love_39.png, matching
            // the item count 40 passed below.
            List<String> imagesUrls = new ArrayList<String>();

            for(int i=0;i<40;i++)
            {
                imagesUrls.add("https://packages.example/ws/package_kawai_love/samples/package_kawai_love_"+i+".png");
            }

            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();

            // Only English has a title. The descriptions cover twelve languages, each ending with
            // HEART_WITH_ARROW.
            names.put("en", EmojiLove.BEATING_HEART +" Kawaii Love");
            descriptions.put("en", "Cute kawai love emoji " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("fr", "40 stickers d'amour pour dire je t'aime " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("de", "40 Liebe Stickers zu sagen, ich liebe dich "+EmojiLove.HEART_WITH_ARROW);
            descriptions.put("es", "40 stickers del amor para decir te amo " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("pt", "40 stickers de amor para dizer que eu te amo "+EmojiLove.HEART_WITH_ARROW);
            descriptions.put("it", "40 stickers amore per dire che ti amo " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("ru", "40 любовных наклеек " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("in", "40 stiker cinta " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("hi", "40 प्यार स्टिकर कहने के लिए मैं आपको प्यार करता हूँ " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("tr", "Seni seviyorum söylemek için 40 aşk çıkartması " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("pl", "40 naklejek miłosnych powiedzieć kocham cię " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("ar", " 40 الحب ملصقات أقول أنا أحب " + EmojiLove.HEART_WITH_ARROW);


            // The first call fixes releaseCode, isNew and isFeatured for the rest of
            // the process, since later calls return this instance.
            kawaiLovePackage = new DownloadablePackageDefinition("package_kawai_love", true, PACKAGE_KAWAI_LOVE_ORDER, "https://packages.example/ws/package_kawai_love/icon.png", releaseCode, imagesUrls, names, descriptions,
                    40, "https://packages.example/ws/package_kawai_love/package_kawai_love.zip", null, null, 1, 16, true, false, false, false, isNew, isFeatured, null, null);
        }

        return kawaiLovePackage;
    }

    public static DownloadablePackageLikesDefinition getPackageKawaiLoveLikes()
    {
        // Returns a new object with the fixed count 13 on every call.
        return new DownloadablePackageLikesDefinition("package_kawai_love", 13);
    }


    /**
     * With forceRebuild false, only the first call's arguments count, adTier included. With
     * forceRebuild true, every call builds a new definition and replaces the cached one.
     */
    public static DownloadablePackageDefinition getPackageIconkaCatPower(int releaseCode, boolean isNew, boolean isFeatured, AdTier adTier, boolean forceRebuild)
    {
        // forceRebuild forces a rebuild even when a definition is cached. Callers still holding the
        // previous instance keep its old adTier and flags.
        if(iconkaCatPowerPackage==null || forceRebuild)
        {
            List<String> imagesUrls = new ArrayList<String>();

            // Sixteen GIF samples, indices 0 to 15, matching the item count 16 passed below.
            for(int i=0;i<16;i++)
            {
                imagesUrls.add("https://packages.example/ws/package_iconka_catpower/samples/package_iconka_catpower_"+i+".gif");
            }

            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();

            names.put("en", "Animated Cats " + EmojiFaces.CAT);
            names.put("fr", "Chats animés " + EmojiFaces.CAT);
            names.put("de", "Animierte Katzen " + EmojiFaces.CAT);
            names.put("es", "Gatos animados "+ EmojiFaces.CAT);
            names.put("pt", "Gatos animados "+ EmojiFaces.CAT);
            names.put("it", "Gatti animati " + EmojiFaces.CAT);
            names.put("ru", "Анимированные кошки " + EmojiFaces.CAT);
            names.put("in", "Kucing animasi " + EmojiFaces.CAT);
            names.put("hi", "एनिमेटेड बिल्लियों " + EmojiFaces.CAT);
            names.put("tr", "Hareketli kediler " + EmojiFaces.CAT);
            names.put("pl", "Animowane koty " + EmojiFaces.CAT);
            names.put("ar", "القطط المتحركة" + EmojiFaces.CAT);
            descriptions.put("en", "Exclusive pack! +15 hilarious cats ");
            descriptions.put("fr", "Pack exclusif ! +15 chats hilarants ");
            descriptions.put("de", "Exklusivpackung! +15 wahnsinnige Katzen ");
            descriptions.put("es", "Paquete exclusivo! +15 gatos hilarantes ");
            descriptions.put("pt", "Pacote exclusivo ! +15 gatos divertidos");
            descriptions.put("it", "Pacchetto esclusivo! +15 gatti esilaranti ");
            descriptions.put("ru", "Эксклюзивный пакет! +15 Веселые кошки ");
            descriptions.put("in", "Paket eksklusif! +15 kucing lucu");
            descriptions.put("hi", "अनन्य पैक! +15 उल्लसित बिल्लियों");
            descriptions.put("tr", "Özel paket! +15 komik kedi");
            descriptions.put("pl", "Ekskluzywna paczka! +15 zabawnych kotów");
            descriptions.put("ar", "حزمة حصرية! +15 القطط فرحان");

            // adUnitId starts null and each of the three cases sets it, so after the switch it
            // holds one of three literals. A null adTier never gets past this switch, because
            // switching on a null enum throws NullPointerException.
            String adUnitId = null;
            switch (adTier) {
                case WS:
                    adUnitId = "ca-app-pub-0000000000000000/0000000001";

                    break;
                case WL:
                    adUnitId = "ca-app-pub-0000000000000000/0000000002";
                    break;
                case BE:
                    adUnitId = "ca-app-pub-0000000000000000/0000000003";
                    break;
            }
            // The id is used three times: as the first argument, in the sku position, and as the
            // root of skuNoPromo. adUnitId goes in the last position, where every other
            // 22-argument call except the dog builder passes null.
            iconkaCatPowerPackage = new DownloadablePackageDefinition("package_iconka_catpower", true, PACKAGE_ICONKA_CAT_POWER_ORDER, "https://packages.example/ws/package_iconka_catpower/icon.gif", releaseCode, imagesUrls, names, descriptions,
                    16, "https://packages.example/ws/package_iconka_catpower/package_iconka_catpower.zip", "package_iconka_catpower", "package_iconka_catpower_full", 1, 36, true, false, true, false, isNew, isFeatured, null, adUnitId);
        }

        return iconkaCatPowerPackage;
    }
    public static DownloadablePackageLikesDefinition getPackageIconkaCatPowerLikes()
    {
        // Returns a new object with the fixed count 8 on every call.
        return new DownloadablePackageLikesDefinition("package_iconka_catpower", 8);
    }

    /**
     * Same caching rule as getPackageIconkaCatPower: forceRebuild true rebuilds and replaces the
     * cached definition, otherwise the first call's arguments stay in effect.
     */
    public static DownloadablePackageDefinition getPackageIconkaDog(int releaseCode, boolean isNew, boolean isFeatured, AdTier adTier, boolean forceRebuild)
    {
        // Same rebuild rule as the cat builder. With forceRebuild true, every call creates a new
        // object and replaces the field.
        if(iconkaDogPackage==null || forceRebuild)
        {
        List<String> imagesUrls = new ArrayList<String>();

        // Twenty named GIF samples, stored in the order listed, matching the item count 20 passed
        // below.
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/aerobics.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/barbell.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/bark.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/bone.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/boxer.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/corgi.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/dog_love.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/drink.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/drool.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/drunk.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/fancy.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/haski.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/hoolahoop.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/jackrussel.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/party.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/pilot.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/poodle.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/pretty.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/pug.gif");
        imagesUrls.add("https://packages.example/ws/package_iconka_dogs/samples/shaggy_dog.gif");

            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();

            names.put("en", "Animated Dogs ");
            names.put("fr", "Chiens animés");
            names.put("de", "Animierte Hunde");
            names.put("es", "Perros animados");
            names.put("pt", "Cães animados");
            names.put("it", "Cani animati");
            names.put("ru", "анимированные собаки");
            names.put("in", "Anjing animasi");
            names.put("hi", "एनिमेटेड कुत्तो");
            names.put("tr", "Hareketli köpekler");
            names.put("pl", "Animowane psy");
            names.put("ar", "الكلاب المتحركة");
            descriptions.put("en", "Exclusive pack! 20 dogs");
            descriptions.put("fr", "Pack exclusif ! 20 chiens");
            descriptions.put("de", "Exklusivpackung! 20 Hunde");
            descriptions.put("es", "Paquete exclusivo! 20 perros");
            descriptions.put("pt", "Pacote exclusivo ! 20 cães");
            descriptions.put("it", "Pacchetto esclusivo! 20 cani");
            descriptions.put("ru", "Эксклюзивный пакет! 20 веселых собак");
            descriptions.put("in", "Paket eksklusif 20 anjing");
            descriptions.put("hi", "विशेष पैकेज! 20 कुत्तों");
            descriptions.put("tr", "20 güzel hareketli köpek");
            descriptions.put("pl", "20 animowanych psów");
            descriptions.put("ar", "حزمة حصرية! 20 كلبا");

            String adUnitId = null;
            // Same switch as the cat builder, with different literals. A null adTier throws here
            // before the constructor is reached.
            switch (adTier) {
                case WS:
                    adUnitId = "ca-app-pub-0000000000000000/0000000004";

                    break;
                case WL:
                    adUnitId = "ca-app-pub-0000000000000000/0000000005";
                    break;
                case BE:
                    adUnitId = "ca-app-pub-0000000000000000/0000000006";
                    break;
            }

            // Unlike the cat package, skuNoPromo is null here, and a large image URL fills the
            // position where getPackageThanksgiving passes largeImage.
            iconkaDogPackage = new DownloadablePackageDefinition("package_iconka_dogs", false, PACKAGE_ICONKA_DOGS_ORDER, "https://packages.example/ws/package_iconka_dogs/icon.gif", releaseCode, imagesUrls, names, descriptions,
                    20, "https://packages.example/ws/package_iconka_dogs/package_iconka_dogs.zip", "package_iconka_dogs", null, 1, 14, true, false, true, false, isNew, isFeatured, "https://packages.example/ws/package_iconka_dogs/package_iconka_dogs_large_image.png", adUnitId);
        }

        return iconkaDogPackage;
    }
    public static DownloadablePackageLikesDefinition getPackageIconkaDogLikes()
    {
        // Returns a new object with the fixed count 36 on every call.
        return new DownloadablePackageLikesDefinition("package_iconka_dogs", 36);
    }

    /**
     * Takes no isFeatured. The definition below always passes false in that position.
     */
    public static DownloadablePackageDefinition getPackageJapanese(int releaseCode, boolean isNew)
    {
        // Built once. Later calls return the first object and do not use their release code or
        // isNew.
        if(japanesePackage==null) {
            List<String> imagesUrls = new ArrayList<String>();

            // 73 samples, pack_japanese_0.png through pack_japanese_72.png, equal to the item
            // count passed below.
            for (int i = 0; i < 73; i++) {
                imagesUrls.add("https://packages.example/ws/pack_japanese/samples/pack_japanese_" + i + ".png");
            }

            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();
            // Only an English title. The descriptions cover nine languages.
            names.put("en", "Kaomoji (*_*)");
            descriptions.put("en", "Japanese emoticones in HD ");
            descriptions.put("fr", "Émoticônes japonaises en HD");
            descriptions.put("de", "Japanische Emoticons in HD");
            descriptions.put("es", "Emoticonos japoneses en HD");
            descriptions.put("pt", "Emoticons japoneses em HD");
            descriptions.put("it", "Emoticon giapponesi in HD");
            descriptions.put("ru", "Японские смайлики в HD");
            descriptions.put("ar", "الرموز اليابانية في HD");
            descriptions.put("in", "Emoticon Jepang di HD@");

        // isFeatured is fixed to false for this pack, whatever callers pass to the other getters.
        japanesePackage = new DownloadablePackageDefinition("pack_japanese", true, PACK_JAPANESE_ORDER, "https://packages.example/ws/pack_japanese/icon.png", releaseCode, imagesUrls, names, descriptions,
                73, "https://packages.example/ws/pack_japanese/pack_japanese.zip", null, null, 1, 186, true, false, false, false, isNew, false, null, null);
        }

        return japanesePackage;
    }
    public static DownloadablePackageLikesDefinition getPackageJapaneseLikes()
    {
        // Fixed count 186, the same number the Japanese definition receives in its likes position.
        return new DownloadablePackageLikesDefinition("pack_japanese", 186);
    }



    public static DownloadablePackageDefinition getPackageHandDrawnXmas(int releaseCode, boolean isNew, boolean isFeatured)
    {
        // Built once. The release code and flags of the first call are stored in the cached
        // object.
        if(handDrawnXmasPackage==null)
        {
            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();

            // Each of these titles joins text that already ends in a space with another " " before
            // the pencil, so they carry two spaces. The Arabic title joins directly and has one.
            names.put("en", "Christmas drawings " + " " + EmojiCodes.PENCIL);
            names.put("fr", "Dessins de Noël " + " " + EmojiCodes.PENCIL);
            names.put("de", "Weihnachtszeichnungen "+" " + EmojiCodes.PENCIL);
            names.put("es", "Dibujos de Navidad " + " " + EmojiCodes.PENCIL);
            names.put("pt", "Desenhos de natal "+" " + EmojiCodes.PENCIL);
            names.put("it", "Disegni di Natale " + " " + EmojiCodes.PENCIL);
            names.put("ru", "Рождественские рисунки " + " " + EmojiCodes.PENCIL);
            names.put("in", "Gambar Natal " + " " + EmojiCodes.PENCIL);
            names.put("hi", "क्रिसमस चित्र "+" " + EmojiCodes.PENCIL);
            names.put("tr", "Noel çizimleri "+" " + EmojiCodes.PENCIL);
            names.put("pl", "Rysunki świąteczne "+" " + EmojiCodes.PENCIL);
            names.put("ar", "رسومات عيد الميلاد " + EmojiCodes.PENCIL);

            descriptions.put("en", "70 beautiful hand drawn stickers ");
            descriptions.put("fr", "70 stickers style dessiné à la main");
            descriptions.put("de", "70 handgezeichnete Stil Stickers");
            descriptions.put("es", "70 stickers de estilo dibujado a mano");
            descriptions.put("pt", "70 stickers desenhados a mão");
            descriptions.put("it", "70 stickers stile disegnato a mano");
            descriptions.put("ru", "70 стильные наклейки");
            descriptions.put("in", "70 stiker gaya digambar tangan");
            descriptions.put("hi", "70 हाथ खींचा शैली स्टिकर");
            descriptions.put("tr", "70 elle çizilmiş stil çıkartması");
            descriptions.put("pl", "70 ręcznie rysowana naklejka");
            descriptions.put("ar", "70 مرسومة باليد نمط ملصقا");

            // 70 is both the advertised and the passed item count. The like count is drawn once.
            handDrawnXmasPackage = new DownloadablePackageDefinition("package_handdrawn", PACKAGE_HANDDRAWN_XMAS_ORDER, releaseCode, names, descriptions,
                    70, null, null, 1, getRandomLikes(), true, false, false, false, isNew, isFeatured, false, null);
        }
        return handDrawnXmasPackage;
    }

    // Package getters that build the downloadable sticker packages.
    // getRandomLikes() is declared elsewhere in this class.

    /**
     * Builds the "package_kissingcouples" definition on the first call and returns the cached
     * instance afterwards. releaseCode, isNew and isFeatured only take effect on that first
     * call; later calls with other values still get the original object.
     */
    public static DownloadablePackageDefinition getPackageKissingCouples(int releaseCode, boolean isNew, boolean isFeatured) {
        // package_kissingcouples
        if (kissingCouplesPackage == null) {
            Map<String, String> title = new HashMap<String, String>();
            Map<String, String> description = new HashMap<String, String>();
            title.put("en", "Kissing couples " + EmojiCode.KISS_MARK);
            title.put("fr", "Couples & baisers " + EmojiCode.KISS_MARK);
            title.put("de", "Paaren und Küssen " + EmojiCode.KISS_MARK);
            title.put("es", "Parejas y besos " + EmojiCode.KISS_MARK);
            title.put("pt", "Casais e beijos " + EmojiCode.KISS_MARK);
            title.put("it", "Coppie e baci " + EmojiCode.KISS_MARK);
            title.put("ru", "Пары и поцелуи " + EmojiCode.KISS_MARK);
            title.put("in", "Pasangan dan ciuman " + EmojiCode.KISS_MARK);
            title.put("hi", "जोड़े और चुंबन " + EmojiCode.KISS_MARK);
            title.put("tr", "Çiftler ve öpücükler " + EmojiCode.KISS_MARK);
            title.put("pl", "Pary i pocałunki " + EmojiCode.KISS_MARK);
            title.put("ar", " ملصقات الأزواج والقبلات     " + EmojiCode.KISS_MARK);
            description.put("en", "30 stickers of kisses");
            description.put("fr", "30 stickers de baisers");
            description.put("de", "30 stickers mit Küssen");
            description.put("es", "30 pegatinas de besos");
            description.put("pt", "30 adesivos de beijos");
            description.put("it", "30 adesivi di baci");
            description.put("ru", "30 стикеров поцелуев");
            description.put("in", "30 stiker ciuman");
            description.put("hi", "चुंबन के 30 स्टिकर");
            description.put("tr", "30 etiket öpücüğü");
            description.put("pl", "30 naklejek z pocałunkami");
            description.put("ar", "30 ملصقات من القبلات");
            // Order 2, which it shares with love talks and both Iconka packages. The item count
            // passed is 31, and the like count is drawn once.
            kissingCouplesPackage = new DownloadablePackageDefinition("package_kissingcouples", PACKAGE_KISSING_COUPLES_ORDER, releaseCode,title, description, 31,
                    null, null, 1, getRandomLikes(), true, false, false, false, isNew, isFeatured, false, null);
        }
        return kissingCouplesPackage;
    }

    /**
     * Builds and caches "package_love_talks" the same way as the kissing couples package. Only the
     * first call's releaseCode, isNew and isFeatured are stored.
     */
    public static DownloadablePackageDefinition getPackageLoveTalks(int releaseCode, boolean isNew, boolean isFeatured) {
        if (loveTalksPackage == null) {
            Map<String, String> title = new HashMap<String, String>();
            Map<String, String> description = new HashMap<String, String>();
            // The leading empty string makes the first + a String concatenation, so the two
            // EmojiLove values are joined as text whatever their declared types.
            title.put("en", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Words of love");
            title.put("fr", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Paroles d'amour");
            title.put("de", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Worte der Liebe");
            title.put("es", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Palabras de amor");
            title.put("pt", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Palavras de amor");
            title.put("it", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Parole d'amore");
            title.put("ru", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Слова любви");
            title.put("in", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Kata-kata cinta");
            title.put("hi", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " प्यार के शब्द");
            title.put("tr", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Aşkların kelimeleri");
            title.put("pl", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " Słowa miłości");
            title.put("ar", "" + EmojiLove.SPEECH_BALLOON + EmojiLove.HEAVY_BLACK_HEART + " كلمات الحب");
            description.put("en", "+ 30 stickers of love");
            description.put("fr", "+30 stickers de baisers");
            description.put("de", "+30 stickers mit Liebe");
            description.put("es", "+30 pegatinas de amor");
            description.put("pt", "+30 adesivos de amor");
            description.put("it", "+30 adesivi di amore");
            description.put("ru", "+30 стикеры любви");
            description.put("in", "+30 stiker cinta");
            description.put("hi", "प्यार के 30 स्टिकर");
            description.put("tr", "+30 aşk çıkartması");
            description.put("pl", "+30 naklejek miłosnych");
            description.put("ar", "+30 ملصقات الحب");
            // Passes 34 as the item count with order 2. The like count is drawn once and kept in
            // the cache.
            loveTalksPackage = new DownloadablePackageDefinition("package_love_talks", PACKAGE_LOVE_TALKS_ORDER, releaseCode, title, description, 34,
                    null, null, 1, getRandomLikes(), true, false, false, false, isNew, isFeatured, false, null);
        }
        return loveTalksPackage;
    }


    public static DownloadablePackageDefinition getPackageMexicanSkull(int releaseCode, boolean isNew, boolean isFeatured) {
            // Built once, with twelve languages in each map. The first call's release code and
            // flags are stored.
            if (mexicanSkullPackage == null) {
                Map<String, String> title = new HashMap<String, String>();
                title.put("en", "Day of the Dead");
                title.put("fr", "Fête des morts ");
                title.put("de", "Tag der Toten");
                title.put("es", "Dia de los muertos");
                title.put("pt", "Dia da morte ");
                title.put("it", "Giorno dei morti!");
                title.put("ru", "День мертвых");
                title.put("in", "Hari kematian");
                title.put("hi", "मृतकों का दिन");
                title.put("tr", "Ölü gün");
                title.put("pl", "Dzień zmarłych");
                title.put("ar", "يوم الموتى");
                Map<String, String> description = new HashMap<>();
                description.put("en", "28 stickers of mexican skulls ");
                description.put("fr", "28 stickers de crânes mexicains ");
                description.put("de", "28 stickers der mexikanischen Schädel ");
                description.put("es", "28 stickers de cráneos mexicanos ");
                description.put("pt", "28 stickers de crânios mexicanos ");
                description.put("it", "28 stickers di teschi messicani ");
                description.put("ru", "28 Эможи мексиканских черепов ");
                description.put("in", "28 stickers dari tengkorak Meksiko ");
                description.put("hi", "मैक्सिकन खोपड़ी के इमोजी ");
                description.put("tr", "28 Meksika kafataslarının emojisi ");
                description.put("pl", "28 Emoji meksykańskich czaszek ");
                description.put("ar", " تعبيري، بسبب، المكسيكي، الجماجم");

                // 28 is passed as the item count, the number most descriptions advertise. Order
                // 100 and one random like count are stored.
                mexicanSkullPackage = new DownloadablePackageDefinition("package_mexican_skulls", PACKAGE_MEXICAN_SKULLS_ORDER, releaseCode, title, description, 28,
                        null, null, 1, getRandomLikes(), true, false, false, false, isNew, isFeatured, false, null);
            }
            return mexicanSkullPackage;
    }

    public static DownloadablePackageDefinition getPackageMoreLove(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. Later calls return the first object and do not use their arguments.
        if (moreLovePackage == null) {
            List<String> previewImages = new ArrayList<>();
            // Each URL is assembled with a StringBuilder chain. There are 51 entries,
            // package_morelov_0.png through package_morelov_50.png, in index order.
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_0.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_1.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_2.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_3.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_4.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_5.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_6.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_7.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_8.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_9.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_10.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_11.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_12.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_13.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_14.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_15.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_16.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_17.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_18.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_19.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_20.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_21.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_22.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_23.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_24.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_25.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_26.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_27.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_28.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_29.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_30.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_31.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_32.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_33.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_34.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_35.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_36.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_37.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_38.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_39.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_40.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_41.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_42.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_43.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_44.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_45.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_46.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_47.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_48.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_49.png").toString());
            previewImages.add(new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/samples/package_morelov_50.png").toString());
            Map<String, String> title = new HashMap<String, String>();
            Map<String, String> description = new HashMap<String, String>();
            // The put two lines down replaces this one, because a HashMap keeps one value per key.
            // The stored English title is therefore More of Love.
            title.put("en", "More Love " + EmojiLove.HEART_WITH_ARROW);
            // The put further down replaces this English description, so the stored text is the
            // 50+ love stickers one.
            description.put("en", EmojiLove.HEART_WITH_RIBBON + " For more love to share");
            title.put("en", "More of Love " + EmojiLove.HEART_WITH_ARROW);
            title.put("fr", "Plus d'amour " + EmojiLove.HEART_WITH_ARROW);
            title.put("de", "Mehr von der Liebe " + EmojiLove.HEART_WITH_ARROW);
            title.put("es", "Mas amor " + EmojiLove.HEART_WITH_ARROW);
            title.put("pt", "Mais de amor " + EmojiLove.HEART_WITH_ARROW);
            title.put("it", "Più di amore " + EmojiLove.HEART_WITH_ARROW);
            title.put("ru", "Больше любви " + EmojiLove.HEART_WITH_ARROW);
            title.put("ar", "المزيد من الحب " + EmojiLove.HEART_WITH_ARROW);
            title.put("in", "Lebih banyak cinta " + EmojiLove.HEART_WITH_ARROW);
            title.put("hi", "प्यार की अधिक " + EmojiLove.HEART_WITH_ARROW);
            description.put("en", EmojiLove.HEART_WITH_RIBBON + " 50+ love stickers with more styles.");
            description.put("fr", EmojiLove.HEART_WITH_RIBBON + " 50+ stickers d'amour avec plus de styles.");
            description.put("de", EmojiLove.HEART_WITH_RIBBON + " 50+ Liebesstickers mit mehr Stilen.");
            description.put("es", EmojiLove.HEART_WITH_RIBBON + " 50+ stickers del amor con más estilos.");
            description.put("pt", EmojiLove.HEART_WITH_RIBBON + " 50+ stickers de amor com mais estilos.");
            description.put("it", EmojiLove.HEART_WITH_RIBBON + " 50+ stickers d'amore con più stili.");
            description.put("ru", EmojiLove.HEART_WITH_RIBBON + " 50+ эмоций любви с тимьяном");
            description.put("ar", EmojiLove.HEART_WITH_RIBBON + " 50+ ملصقات الحب مع أكثر الأساليب.");
            description.put("in", EmojiLove.HEART_WITH_RIBBON + " 50+ stiker cinta dengan lebih banyak gaya.");
            description.put("hi", EmojiLove.HEART_WITH_RIBBON + " 50+ अधिक शैलियों के साथ प्यार स्टिकर।");
            // 50 + 1 and 20 + 1 evaluate to 51 and 21 at compile time. 51 equals the number of
            // preview images above, and 21 goes in the likes position.
            moreLovePackage = new DownloadablePackageDefinition("package_morelov", true, PACKAGE_MORE_LOV_ORDER,
                    new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/icon.png").toString(),
                    releaseCode, previewImages, title, description, 50 + 1,
                    new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/").append("package_morelov").append(".zip").toString(),
                    null, null, 1, 20 + 1, true, false, false, false, isNew, isFeatured, null, null);
        }
        return moreLovePackage;
    }

    // Holds one DownloadablePackageDefinition per package, each in its own static field. A getter
    // builds its package on the first call only and returns that same instance on every later call.
    // The releaseCode, isNew and isFeatured passed on later calls are therefore ignored.

    public static DownloadablePackageLikesDefinition getPackageMoreLoveLikes() {
        // Returns a new object with the fixed count 8 on every call.
        return new DownloadablePackageLikesDefinition("package_morelov", 8);
    }

    public static DownloadablePackageDefinition getPackageMothersDay(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. The first call's release code and flags are stored, and the samples are
        // attached after construction, as in advent.
        if (mothersDayPackage == null) {
            Map<String, String> titles = new HashMap<>();
            Map<String, String> descriptions = new HashMap<>();
            titles.put("en", "Happy Mother's Day " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("fr", "Fête des mères  " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("de", "Muttertag  " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("es", "Día de la madre " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("pt", "Dia das mães " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("it", "Festa della mamma " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("ru", "С днем матери " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("in", "Hari Ibu " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("hi", "हैप्पी मातृ दिवस " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("tr", "Anneler günü " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("pl", "Dzień matki " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            titles.put("ar", "عيد ام سعيد" + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            descriptions.put("en", "Stickers for Mums ");
            descriptions.put("fr", "Stickers pour mamans");
            descriptions.put("de", "Stickers für Mütter");
            descriptions.put("es", "Stickers para mamás");
            descriptions.put("pt", "Stickers para mães");
            descriptions.put("it", "Stickers per le mamme");
            descriptions.put("ru", "Наклейки для мам");
            descriptions.put("in", "Stiker untuk Ibu");
            descriptions.put("hi", "मसूड़ों के लिए स्टिकर");
            descriptions.put("tr", "Anneler için emojis");
            descriptions.put("pl", "Emojis dla mam");
            descriptions.put("ar", "ملصقات للأمهات");
            // The 64 in the item count position matches the two loops below (8 + 56). The
            // serverVersion position gets 2.
            mothersDayPackage = new DownloadablePackageDefinition(
                    "package_mothersday",
                    PACKAGE_MOTHERS_DAY_ORDER, releaseCode, titles, descriptions,
                    64,
                    null, null,
                    2,
                    getRandomLikes(), true, false, false,
                    false, isNew, isFeatured, false, null);
            List<String> samples = new ArrayList<>();
            // the last eight samples are listed first
            for(int index = 56; index < 64; index ++) {
                samples.add(DownloadablePackageDefinition.getGenericPackageStorageBase("package_mothersday") + "samples/package_mothersday_" + index + ".png");
            }
            // Together the two loops cover indices 0 to 63 exactly once, 56..63 first and then
            // 0..55, so no sample is repeated or skipped.
            for(int index = 0; index < 56; index ++) {
                samples.add(DownloadablePackageDefinition.getGenericPackageStorageBase("package_mothersday") + "samples/package_mothersday_" + index + ".png");
            }
            // Replaces whatever sample list the constructor set. It runs only on the first build,
            // inside the null check.
            mothersDayPackage.samplesURLs = samples;
        }
        return mothersDayPackage;
    }

    /**
     * Builds the Pokemon package on the first call with 99 samples and a fixed likes count of 34.
     * Every later call returns that same instance and ignores its releaseCode and isNew.
     */
    public static DownloadablePackageDefinition getPackagePokemon(int releaseCode, boolean isNew) {
        if (pokemonPackage == null) {
            List<String> samples = new ArrayList<>();
            // Indices 0 to 98 give 99 URLs, named package_pokemon_0.png through
            // package_pokemon_98.png.
            for (int index = 0; index < 99; index++) {
                samples.add("https://storage.example/ws/package_pokemon/samples/package_pokemon_"  + index + ".png");
            }
            Map<String, String> titles = new HashMap<>();
            titles.put("en", "Pokemon pack");
            titles.put("fr", "Pack Pokemon");
            titles.put("de", "Pokemon Packen");
            titles.put("es", "Pack de Pokemon");
            titles.put("pt", "Pacote Pokemon");
            titles.put("it", "Pacchetto Pokemon");
            titles.put("ru", "Пакет покемонов");
            titles.put("ar", "البوكيمون حزمة");
            titles.put("in", "Pak Pokemon");
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "All Pokemon Go emojis");
            descriptions.put("fr", "Tous les emojis de Pokemon Go");
            descriptions.put("de", "Alle Pokemon Go's Emojis");
            descriptions.put("es", "Todos los emojis de Pokemon Go");
            descriptions.put("pt", "Todos os emojis de Pokemon Go");
            descriptions.put("it", "Tutti i emoji di Pokemon Go");
            descriptions.put("ru", "Все эмоции Покемона Го");
            descriptions.put("ar", "جميع الرموز التعبيرية البوكيمون العودة ل");
            descriptions.put("in", "Semua emojis Pokemon Go");

            // Takes no isFeatured; the featured position receives false. 100 is a literal item
            // count, and 34 in the likes position equals getPackagePokemonLikes.
            pokemonPackage = new DownloadablePackageDefinition(
                    "package_pokemon",
                    true, PACKAGE_POKEMON_ORDER,
                    "https://storage.example/ws/" + "package_pokemon" + "/" + "icon.png",
                    releaseCode,
                    samples,
                    titles,
                    descriptions,
                    100, "https://storage.example/ws/" + "package_pokemon" +
                    "/" + "package_pokemon" + ".zip",
                    null, null,
                    1,
                    34, true,
                    false, false, false,
                    isNew, false, null, null
            );
        }
        return pokemonPackage;
    }

    public static DownloadablePackageLikesDefinition getPackagePokemonLikes() {
        // Returns a new object with the fixed count 34 on every call.
        return new DownloadablePackageLikesDefinition("package_pokemon", 34);
    }


    /**
     * The leading emoji makes the English title start with a symbol rather than a letter.
     * Like every getter here, the arguments take effect only on the first call.
     */
    public static DownloadablePackageDefinition getPackageSmileysXmas1(int releaseCode, boolean isNew, boolean isFeatured) {
        if (smileysXmas1Package == null) {
            Map<String, String> titles = new HashMap<>();
            titles.put("en", EmojiFaces.FATHER_CHRISTMAS  + " Christmas smileys");
            titles.put("fr", EmojiFaces.FATHER_CHRISTMAS  + " Smileys de Noël");
            titles.put("de", EmojiFaces.FATHER_CHRISTMAS  + " Weihnachts-Emojis");
            titles.put("es", EmojiFaces.FATHER_CHRISTMAS  + " Smileys de Navidad");
            titles.put("pt", EmojiFaces.FATHER_CHRISTMAS  + " Smileys do natal");
            titles.put("it", EmojiFaces.FATHER_CHRISTMAS  + " Smileys di Natale");
            titles.put("ru", EmojiFaces.FATHER_CHRISTMAS  + " Christmas smileys");
            titles.put("in", EmojiFaces.FATHER_CHRISTMAS  + " Smileys natal");
            titles.put("hi", EmojiFaces.FATHER_CHRISTMAS  + " इमोजी डी नोएल");
            titles.put("tr", EmojiFaces.FATHER_CHRISTMAS  + " Noel Smileys");
            titles.put("pl", EmojiFaces.FATHER_CHRISTMAS  + " Christmas smileys");
            titles.put("ar", EmojiFaces.FATHER_CHRISTMAS  + " عيد ميد إموجيس");
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "40 flat smileys");
            descriptions.put("fr", "40 \"flat\" smileys");
            descriptions.put("de", "40 \"flat\" smileys");
            descriptions.put("es", "40 \"flat\" smileys");
            descriptions.put("pt", "40 \"flat\" smileys");
            descriptions.put("it", "40 \"flat\" faccine");
            descriptions.put("ru", "40 Рождественские смайлы");
            descriptions.put("in", "40 \"flat\" smileys");
            descriptions.put("hi", "40 \"flat\" smileys");
            descriptions.put("tr", "40 \"flat\" smileys");
            descriptions.put("pl", "40 \"flat\" emotikoy");
            descriptions.put("ar", "40 \"flat\" عيد ميد إموجيس");
            // Its id is package_smileys1xmas, the value of PACKAGE_SMILEYS_XMAS1. 38 is passed as
            // the item count, and the like count is drawn once.
            smileysXmas1Package = new DownloadablePackageDefinition(
                    "package_smileys1xmas",
                    PACKAGE_SMILEYS_XMAS1_ORDER, releaseCode,
                    titles, descriptions,
                    38,
                    null, null,
                    1,
                    getRandomLikes(), true,
                    false, false, false,
                    isNew, isFeatured, false, null);
        }
        return smileysXmas1Package;
    }

    public static DownloadablePackageDefinition getPackageSmileysXmas2(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. The first call's release code and flags are stored.
        if (smileysXmas2Package == null) {
            Map<String, String> titles = new HashMap<>();
            titles.put("en", "Christmas smileys " + EmojiCode.CHRISTMAS_TREE);
            titles.put("fr", "Smileys de Noël " + EmojiCode.CHRISTMAS_TREE);
            titles.put("de", "Weihnachts-Emojis " + EmojiCode.CHRISTMAS_TREE);
            titles.put("es", "Smileys de Navidad " + EmojiCode.CHRISTMAS_TREE);
            titles.put("pt", "Smileys do natal " + EmojiCode.CHRISTMAS_TREE);
            titles.put("it", "Smileys di Natale " + EmojiCode.CHRISTMAS_TREE);
            titles.put("ru", "Christmas smileys " + EmojiCode.CHRISTMAS_TREE);
            titles.put("in", "Smileys natal " + EmojiCode.CHRISTMAS_TREE);
            titles.put("hi", "क्रिसमस इमोजी " + EmojiCode.CHRISTMAS_TREE);
            titles.put("tr", "Noel Smileys " + EmojiCode.CHRISTMAS_TREE);
            titles.put("pl", "Christmas smileys " + EmojiCode.CHRISTMAS_TREE);
            titles.put("ar", "عيد ميد إموجيس " + EmojiCode.CHRISTMAS_TREE);
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "35 smileys");
            descriptions.put("fr", "35 smileys");
            descriptions.put("de", "35 smileys");
            descriptions.put("es", "35 smileys");
            descriptions.put("pt", "35 smileys");
            descriptions.put("it", "35 faccine");
            descriptions.put("ru", "35 Рождественские смайлы");
            descriptions.put("in", "35 smileys");
            descriptions.put("hi", "35 smileys");
            descriptions.put("tr", "35 smileys");
            descriptions.put("pl", "35 emotikony");
            descriptions.put("ar", "35  عيد ميد إموجيس");
            // The id package_smiley2xmas is spelled differently from the first Christmas package's
            // package_smileys1xmas, so code that looks it up should use PACKAGE_SMILEYS_XMAS2
            // rather than build the name from a pattern.
            smileysXmas2Package = new DownloadablePackageDefinition(
                    "package_smiley2xmas",
                    PACKAGE_SMILEYS_XMAS2_ORDER, releaseCode,
                    titles, descriptions,
                    36,
                    null, null,
                    1,
                    getRandomLikes(), true,
                    false, false, false,
                    isNew, isFeatured, false, null);
        }
        return smileysXmas2Package;
    }

    public static DownloadablePackageDefinition getPackageSmileysXmasGIF(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. The first call's release code and flags are stored.
        if (smileysXmasGIFPackage == null) {
            Map<String, String> titles = new HashMap<>();
            titles.put("en", "Christmas GIFs");
            titles.put("fr", "GIFs de Noël");
            titles.put("de", "Weihnachts-GIFs");
            titles.put("es", "GIFs de Navidad");
            titles.put("pt", "GIFs do natal");
            titles.put("it", "GIFs di Natale");
            titles.put("ru", "Christmas GIFs");
            titles.put("in", "GIFs natal");
            titles.put("hi", "नोएल जीआईएफ्स");
            titles.put("tr", "Noel GIFs");
            titles.put("pl", "Christmas GIFs");
            titles.put("ar", "نويل جيف");
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "30 animated smileys");
            descriptions.put("fr", "30 smileys animés");
            descriptions.put("de", "30 animierte Smileys");
            descriptions.put("es", "30 emoticonos animadas ");
            descriptions.put("pt", "30 smileys animados");
            descriptions.put("it", "30 emoticon animati ");
            descriptions.put("ru", "30 анимированные смайлики");
            descriptions.put("in", "30 gambar smiley");
            descriptions.put("hi", "30 एनिमेटेड स्माइलियाँ");
            descriptions.put("tr", "30 animasyonlu suratlar");
            descriptions.put("pl", "30 animowane emotikony");
            descriptions.put("ar", "30 الرسوم المتحركة الوجوه الضاحكة");
            // The booleans after the first true are false, true, true. The middle one is the
            // position advent names isAnimated. The last one is true here and false in every other
            // 18-argument call.
            smileysXmasGIFPackage = new DownloadablePackageDefinition(
                    "package_xmas_gif_smileys",
                    PACKAGE_XMAS_GIF_SMILEYS_ORDER, releaseCode,
                    titles, descriptions,
                    32,
                    null, null,
                    2,
                    getRandomLikes(), true,
                    false, true, true,
                    isNew, isFeatured, false, null);
        }
        return smileysXmasGIFPackage;
    }


    /**
     * Builds the soccer package on the first call with 48 named samples and a fixed likes count of
     * 103. Every later call returns that same instance and ignores its releaseCode and isNew.
     */
    public static DownloadablePackageDefinition getPackageSoccer(int releaseCode, boolean isNew) {
        if (soccerPackage == null) {
            List<String> samples = new ArrayList<>();
            // baseURL already ends in package_soccer_, so each add below only names the file
            // suffix.
            String baseURL = "https://storage.example/ws/" + "package_soccer" + "/samples/" +
                    "package_soccer" + "_";
            samples.add(baseURL + "ball_0.png");
            samples.add(baseURL + "ball_1.png");
            samples.add(baseURL + "ball_2.png");
            samples.add(baseURL + "ball_3.png");
            samples.add(baseURL + "cage.png");
            samples.add(baseURL + "card_red.png");
            samples.add(baseURL + "card_yellow.png");
            samples.add(baseURL + "cards.png");
            samples.add(baseURL + "chrono_0.png");
            samples.add(baseURL + "chrono_1.png");
            samples.add(baseURL + "corner.png");
            samples.add(baseURL + "cup_0.png");
            samples.add(baseURL + "cup_1.png");
            samples.add(baseURL + "doodle_ball_fire.png");
            samples.add(baseURL + "doodle_ball.png");
            samples.add(baseURL + "doodle_cage.png");
            samples.add(baseURL + "doodle_cup.png");
            samples.add(baseURL + "doodle_shoe.png");
            samples.add(baseURL + "doodle_text.png");
            samples.add(baseURL + "field.png");
            samples.add(baseURL + "flag.png");
            samples.add(baseURL + "goal_0.png");
            samples.add(baseURL + "goal_1.png");
            samples.add(baseURL + "outfit.png");
            samples.add(baseURL + "player_0.png");
            samples.add(baseURL + "player_1.png");
            samples.add(baseURL + "score3-0.png");
            samples.add(baseURL + "shoes.png");
            samples.add(baseURL + "smiley_0.png");
            samples.add(baseURL + "smiley_1.png");
            samples.add(baseURL + "smiley_2.png");
            samples.add(baseURL + "smiley_3.png");
            samples.add(baseURL + "smiley_4.png");
            samples.add(baseURL + "smiley_5.png");
            samples.add(baseURL + "smiley_6.png");
            samples.add(baseURL + "smiley_7.png");
            samples.add(baseURL + "smiley_8.png");
            samples.add(baseURL + "smiley_9.png");
            samples.add(baseURL + "smiley_10.png");
            samples.add(baseURL + "smiley_11.png");
            samples.add(baseURL + "smiley_12.png");
            samples.add(baseURL + "smiley_13.png");
            samples.add(baseURL + "smiley_14.png");
            samples.add(baseURL + "smiley_15.png");
            samples.add(baseURL + "smiley_16.png");
            samples.add(baseURL + "smiley_17.png");
            samples.add(baseURL + "stadium.png");
            samples.add(baseURL + "whistle.png");
            Map<String, String> titles = new HashMap<>();
            titles.put("en", "Soccer package");
            titles.put("fr", "Pack Football");
            titles.put("de", "Fußballpaket");
            titles.put("es", "Paquete de fútbol");
            titles.put("pt", "Pacote de futebol");
            titles.put("it", "Pacchetto di calcio");
            titles.put("ru", "Футбольный пакет");
            titles.put("ar", "حزمة لكرة القدم");
            titles.put("in", "Paket sepakbola");
            Map<String, String> descriptions = new HashMap<>();
            descriptions.put("en", "Smileys & stickers for football fans " + SportsEmoji.SOCCER_BALL);
            descriptions.put("fr", "Smileys et stickers pour les fans de foot " + SportsEmoji.SOCCER_BALL);
            descriptions.put("de", "Alle Smileys und stickers für Fußballfans " + SportsEmoji.SOCCER_BALL);
            descriptions.put("es", "Smileys y stickers para los aficionados al fútbol " + SportsEmoji.SOCCER_BALL);
            descriptions.put("pt", "Todos os smileys & stickers para fãs de futebol " + SportsEmoji.SOCCER_BALL);
            descriptions.put("it", "Tutti i smiley e stickers per gli appassionati di calcio " + SportsEmoji.SOCCER_BALL);
            descriptions.put("ru", "Все смайлы и наклейки для футбольных болельщиков " + SportsEmoji.SOCCER_BALL);
            descriptions.put("in", "Smiley & stiker untuk penggemar sepak bola " + SportsEmoji.SOCCER_BALL);
            descriptions.put("ar", SportsEmoji.SOCCER_BALL + " \u0627\u0644\u0648\u062c\u0648\u0647 \u0627\u0644\u0636\u0627\u062d\u0643\u0629 \u0648\u0645\u0644\u0635\u0642\u0627\u062a \u0644\u0645\u0634\u062c\u0639\u064a \u0643\u0631\u0629 \u0627\u0644\u0642\u062f\u0645 ");
            // 48 matches the number of samples listed above. There is no isFeatured parameter, so
            // false is passed, and 103 in the likes position equals getPackageSoccerLikes.
            soccerPackage = new DownloadablePackageDefinition(
                    "package_soccer",
                    false, PACKAGE_SOCCER_ORDER,
                    "https://storage.example/ws/" + "package_soccer" + "/icon.png",
                    releaseCode, samples,
                    titles, descriptions,
                    48,
                    "https://storage.example/ws/" + "package_soccer" + "/" + "package_soccer" +
                    ".zip",
                    null, null,
                    1,
                    103, true, false, false, false,
                    isNew, false, null, null
            );
        }
        return soccerPackage;
    }

    public static DownloadablePackageLikesDefinition getPackageSoccerLikes() {
        // Returns a new object with the fixed count 103 on every call.
        return new DownloadablePackageLikesDefinition("package_soccer", 103);
    }


    public static DownloadablePackageDefinition getPackageStPatrick(int releaseCode, boolean isNew, boolean isFeatured) {
        if (stPatrickPackage == null) {
            Map<String, String> titles = new HashMap<>();
            Map<String, String> descriptions = new HashMap<>();
            // Only the "en" key is filled in, for both the title and the description.
            // Every other language code is absent from both maps.
            titles.put("en", "Saint Patrick " + EmojiCode.SHAMROCK);
            descriptions.put("en", "27 stickers " + FoodEmoji.CLINKING_BEER_MUGS);
            // 27 is passed as the item count, the number in the English description. The like
            // count is drawn once.
            stPatrickPackage = new DownloadablePackageDefinition(
                    "package_st_patrick", PACKAGE_ST_PATRICK_ORDER, releaseCode, titles, descriptions,
                    27, null, null, 1, getRandomLikes(),
                    true, false, false, false,
                    isNew, isFeatured, false, null);
        }
        return stPatrickPackage;
    }

    // Cached builders and getters for the built-in downloadable sticker packages.

    public static DownloadablePackageDefinition getPackageStandardDownloadablePackage(int releaseCode, boolean isNew) {
        // Built only on the first call; later calls return the cached instance and ignore their
        // releaseCode and isNew arguments, so the values from the first caller stick for the whole
        // process.
        if (standardDownloadablePackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Ten 3D samples, then ten flat ones, 20 URLs in all. The item count passed below is
            // 60.
            for (int i = 0; i < 10; i++) {
                imagesUrls.add("https://cdn.stickerpacks.example/ws/package_standard/samples/pack_standard_3d_" + i + ".png");
            }
            for (int i = 0; i < 10; i++) {
                imagesUrls.add("https://cdn.stickerpacks.example/ws/package_standard/samples/pack_standard_flat_" + i + ".png");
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

            // 420 in the likes position equals getPackageStandardDownloadablePackageLikes, and the
            // featured position is a literal false.
            standardDownloadablePackage = new DownloadablePackageDefinition("package_standard", false, PACKAGE_STANDARD_ORDER, "https://cdn.stickerpacks.example/ws/package_standard/icon.png", releaseCode,
                    imagesUrls, names, descriptions, 60, "https://cdn.stickerpacks.example/ws/package_standard/package_standard.zip",
                    null, null, 1, 420, true,
                    false, false, false, isNew, false, null, null);
        }
        return standardDownloadablePackage;
    }

    public static DownloadablePackageLikesDefinition getPackageStandardDownloadablePackageLikes() {
        // Returns a new object with the fixed count 420 on every call.
        return new DownloadablePackageLikesDefinition("package_standard", 420);
    }

    /**
     * Built only on the first call; later calls ignore releaseCode and isNew and return the first
     * build.
     */
    public static DownloadablePackageDefinition getPackageSummer(int releaseCode, boolean isNew) {
        if (summerPackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // Samples 30 to 40 (11 URLs) come first, then 0 to 29 (30 URLs), for 41 in all, equal
            // to the item count passed below.
            for (int i = 30; i < 41; i++) {
                imagesUrls.add("https://cdn.stickerpacks.example/ws/package_summer/samples/package_summer_" + i + ".png");
            }
            for (int i = 0; i < 30; i++) {
                imagesUrls.add("https://cdn.stickerpacks.example/ws/package_summer/samples/package_summer_" + i + ".png");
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

            // The serverVersion position gets 2. The 4 in the likes position equals
            // getPackageSummerLikes, and the featured position is false.
            summerPackage = new DownloadablePackageDefinition("package_summer", true, PACKAGE_SUMMER_ORDER, "https://cdn.stickerpacks.example/ws/" + "package_summer" + "/icon.png", releaseCode,
                    imagesUrls, names, descriptions, 41, "https://cdn.stickerpacks.example/ws/" + "package_summer" + "/" + "package_summer" + ".zip",
                    null, null, 2, 4, true,
                    false, false, false, isNew, false, null, null);
        }
        return summerPackage;
    }

    public static DownloadablePackageLikesDefinition getPackageSummerLikes() {
        // Returns a new object with the fixed count 4 on every call.
        return new DownloadablePackageLikesDefinition("package_summer", 4);
    }

    public static DownloadablePackageDefinition getPackageThanksgiving(int releaseCode, boolean isNew, boolean isFeatured) {
        // Built once. Later calls ignore releaseCode, isNew and isFeatured and return the
        // first build.
        if (thanksgivingPackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // The first 20 samples come in five blocks of four: two PNGs from 0..9 followed by two
            // GIFs from 48..57. The loop below then adds PNGs 10 to 47. 20 + 38 = 58, the item
            // count passed to the constructor.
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
            for (int i = 10; i < 48; i++) {
                imagesUrls.add("https://cdn.stickerpacks.example/ws/package_thanksgiving/samples/package_thanksgiving_" + i + ".png");
            }
            //Large image
            String largeImage = "https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/" + "package_thanksgiving" + "_large_image.png";

            //Names
            Map<String, String> names = new HashMap<>();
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

            // Among the 22-argument builders, only this one puts getRandomLikes in the likes
            // position. largeImage goes in the position before last, and the third boolean after
            // the likes count is true, since the samples include GIFs.
            thanksgivingPackage = new DownloadablePackageDefinition("package_thanksgiving",
                    false, PACKAGE_THANKSGIVING_ORDER, "https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/icon.png", releaseCode,
                    imagesUrls, names, descriptions, 58,
                    "https://cdn.stickerpacks.example/ws/" + "package_thanksgiving" + "/" + "package_thanksgiving" + ".zip",
                    null, null, 1, getRandomLikes(), true,
                    false, true, false, isNew, isFeatured, largeImage, null);

        }
        return thanksgivingPackage;
    }

    public static DownloadablePackageDefinition getPackageValentineBW(int releaseCode, boolean isNew) {
        // Built once; later calls ignore releaseCode and isNew and return the first build.
        if (valentineBWPackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            // 99 samples, package_valentine_bw_0.png through package_valentine_bw_98.png. The item
            // count passed below is 100.
            for (int i = 0; i < 99; i++) {
                imagesUrls.add("https://cdn.stickerpacks.example/ws/package_valentine_bw/samples/package_valentine_bw_" + i + ".png");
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

            // The 34 in the likes position equals getPackageValentineBWLikes. There is no
            // isFeatured parameter, so the featured position is false.
            valentineBWPackage = new DownloadablePackageDefinition("package_valentine_bw", true, PACKAGE_VALENTINE_BW_ORDER, "https://cdn.stickerpacks.example/ws/" + "package_valentine_bw" + "/icon.png", releaseCode,
                    imagesUrls, names, descriptions, 100, "https://cdn.stickerpacks.example/ws/" + "package_valentine_bw" + "/" + "package_valentine_bw" + ".zip",
                    null, null, 1, 34, true, false,
                    false, false, isNew, false, null, null);
        }

        return valentineBWPackage;
    }

    public static DownloadablePackageLikesDefinition getPackageValentineBWLikes() {
        // Returns a new object with the fixed count 34 on every call.
        return new DownloadablePackageLikesDefinition("package_valentine_bw", 34);
    }

    /**
     * Shared source of random like counts for every 18-argument builder, getPackageThanksgiving
     * and getGenericPackageInitialLikes. Each call draws anew, so a definition's stored count and
     * the likes-list count for the same id come from separate draws.
     */
    private static int getRandomLikes() {
        // Math.random() is in [0, 1), so the product is in [0, 100). The cast truncates it to
        // 0..99, and adding 100 gives 100..199. For example, 0.537 gives 53.7, which truncates to
        // 53, for a result of 153.
        return (int) (Math.random() * 100) + 100;
    }


    /**
     * Takes no arguments, so the cached instance is always the same. Its release code is
     * fixed at 0 and the new flag at false.
     */
    public static DownloadablePackageDefinition getTestDownloadablePackage() {
        if (testDownloadablePackage == null) {
            // Three samples, two PNGs and one GIF, matching the item count 3 passed below.
            List<String> imagesUrls = new ArrayList<>();
            imagesUrls.add("https://cdn.stickerpacks.example/ws/package_test/samples/sample_0.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/package_test/samples/sample_1.png");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/package_test/samples/sample_gif.gif");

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

            // Uses the literal order 100 and fills both sku positions. The fourth boolean after
            // the likes count is true here and false in every other 22-argument call.
            testDownloadablePackage = new DownloadablePackageDefinition("package_test", false, 100, "https://cdn.stickerpacks.example/ws/package_test/icon.png", 0,
                    imagesUrls, names, descriptions, 3, "https://cdn.stickerpacks.example/ws/package_test/package_test.zip",
                    "package_test", "package_test_full", 1, 7, true,
                    false, true, true, false, false, null, null);
        }
        return testDownloadablePackage;
    }

    public static DownloadablePackageLikesDefinition getTestDownloadablePackageLikes() {
        // Returns a new object with the fixed count 8 on every call.
        return new DownloadablePackageLikesDefinition("package_test", 8);
    }


    /**
     * Takes no arguments and is cached after the first call. Its release code is fixed
     * at 0 and the new flag at false.
     */
    public static DownloadablePackageDefinition getTestFreeDownloadablePackage() {
        if (testFreeDownloadablePackage == null) {
            List<String> imagesUrls = new ArrayList<>();
            imagesUrls.add("https://cdn.stickerpacks.example/ws/package_test_free/samples/sample_0.gif");
            imagesUrls.add("https://cdn.stickerpacks.example/ws/package_test_free/samples/sample_1.gif");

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

            // Order 101 is a literal, both sku positions are null, and 2 is both the item count
            // and the number of samples above.
            testFreeDownloadablePackage = new DownloadablePackageDefinition("package_test_free", false, 101, "https://cdn.stickerpacks.example/ws/package_test_free/icon.gif", 0,
                    imagesUrls, names, descriptions, 2, "https://cdn.stickerpacks.example/ws/package_test_free/package_test_free.zip",
                    null, null, 1, 2, true,
                    false, true, false, false, false,null,null);
        }
        return testFreeDownloadablePackage;
    }

    public static DownloadablePackageLikesDefinition getTestFreeDownloadablePackageLikes() {
        // Returns a new object with the fixed count 5 on every call.
        return new DownloadablePackageLikesDefinition("package_test_free", 5);
    }

    public enum PackageOrigin {
        WS,
        WL,
        BE
    }

}
