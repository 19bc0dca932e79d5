package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.model.emoji.EmojiFaces;
import com.obrara.smileyapplibrary.model.emoji.EmojiLove;
import com.obrara.smileyapplibrary.model.emoji.FoodEmoji;
import com.obrara.smileyapplibrary.model.emoji.SportsEmoji;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one DownloadablePackageDefinition per package, each in its own static field. A getter
 * builds its package on the first call only and returns that same instance on every later call.
 * The order, isNew and isFeatured passed on later calls are therefore ignored.
 */
public class PackageCatalog {


    public static DownloadablePackageLikesDefinition getPackageMoreLoveLikes() {
        return new DownloadablePackageLikesDefinition("package_morelov", 8);
    }

    private static DownloadablePackageDefinition mothersDayPackage;

    /**
     * Builds the Mother's Day package on the first call, including its 64 reordered sample URLs.
     * Every later call returns that same instance whatever arguments it passes.
     */
    public static DownloadablePackageDefinition getPackageMothersDay(int order, boolean isNew, boolean isFeatured) {
        if (mothersDayPackage == null) {
            // Both maps are keyed by language code. Indonesian uses "in", the older code that
            // java.util.Locale reports for that language, and not "id".
            Map<String, String> description = new HashMap<>();
            Map<String, String> textAfterDownload = new HashMap<>();
            description.put("en", "Happy Mother's Day " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("fr", "Fête des mères  " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("de", "Muttertag  " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("es", "Día de la madre " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("pt", "Dia das mães " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("it", "Festa della mamma " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("ru", "С днем матери " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("in", "Hari Ibu " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("hi", "हैप्पी मातृ दिवस " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("tr", "Anneler günü " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("pl", "Dzień matki " + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            description.put("ar", "عيد ام سعيد" + EmojiFaces.WOMEN + EmojiLove.HEAVY_BLACK_HEART);
            textAfterDownload.put("en", "Stickers for Mums ");
            textAfterDownload.put("fr", "Stickers pour mamans");
            textAfterDownload.put("de", "Stickers für Mütter");
            textAfterDownload.put("es", "Stickers para mamás");
            textAfterDownload.put("pt", "Stickers para mães");
            textAfterDownload.put("it", "Stickers per le mamme");
            textAfterDownload.put("ru", "Наклейки для мам");
            textAfterDownload.put("in", "Stiker untuk Ibu");
            textAfterDownload.put("hi", "मसूड़ों के लिए स्टिकर");
            textAfterDownload.put("tr", "Anneler için emojis");
            textAfterDownload.put("pl", "Emojis dla mam");
            textAfterDownload.put("ar", "ملصقات للأمهات");
            // getRandomLikes() is called only while the package is first built. The value drawn
            // here stays fixed for every later call while this cached instance is held.
            mothersDayPackage = new DownloadablePackageDefinition(
                    "package_mothersday",
                    100, order, description, textAfterDownload,
                    64,
                    null, null,
                    2,
                    getRandomLikes(), true, false, false,
                    false, isNew, isFeatured, false, null);
            // This list holds each index from 0 to 63 exactly once: 8 entries from the first loop
            // plus 56 from the second make 64, the same 64 passed to the constructor above.
            // Changing either loop bound means changing the other loop and that 64 as well.
            List<String> samples = new ArrayList<>();
            // the last eight samples are listed first
            for(int index = 56; index < 64; index ++) {
                // For index 56 this yields a path ending in "samples/package_mothersday_56.png",
                // placed under the storage base for "package_mothersday".
                samples.add(DownloadablePackageDefinition.getGenericPackageStorageBase("package_mothersday") + "samples/package_mothersday_" + index + ".png");
            }
            for(int index = 0; index < 56; index ++) {
                samples.add(DownloadablePackageDefinition.getGenericPackageStorageBase("package_mothersday") + "samples/package_mothersday_" + index + ".png");
            }
            // The sample list is set on the instance after construction, so this ordering is what
            // the cached package keeps for every later call.
            mothersDayPackage.samplesURLs = samples;
        }
        return mothersDayPackage;
    }

    /**
     * Builds the Pokemon package on the first call with 99 samples and a fixed likes count of 34.
     * Every later call returns that same instance and ignores its order and isNew.
     */
    public static DownloadablePackageDefinition getPackagePokemon(int order, boolean isNew) {
        if (pokemonPackage == null) {
            List<String> samples = new ArrayList<>();
            // Builds 99 sample URLs for indices 0 through 98. Index 0, for example, gives a file
            // named package_pokemon_0.png.
            for (int index = 0; index < 99; index++) {
                samples.add("https://storage.example/ws/package_pokemon/samples/package_pokemon_"  + index + ".png");
            }
            Map<String, String> description = new HashMap<>();
            description.put("en", "Pokemon pack");
            description.put("fr", "Pack Pokemon");
            description.put("de", "Pokemon Packen");
            description.put("es", "Pack de Pokemon");
            description.put("pt", "Pacote Pokemon");
            description.put("it", "Pacchetto Pokemon");
            description.put("ru", "Пакет покемонов");
            description.put("ar", "البوكيمون حزمة");
            description.put("in", "Pak Pokemon");
            Map<String, String> textAfterDownload = new HashMap<>();
            textAfterDownload.put("en", "All Pokemon Go emojis");
            textAfterDownload.put("fr", "Tous les emojis de Pokemon Go");
            textAfterDownload.put("de", "Alle Pokemon Go's Emojis");
            textAfterDownload.put("es", "Todos los emojis de Pokemon Go");
            textAfterDownload.put("pt", "Todos os emojis de Pokemon Go");
            textAfterDownload.put("it", "Tutti i emoji di Pokemon Go");
            textAfterDownload.put("ru", "Все эмоции Покемона Го");
            textAfterDownload.put("ar", "جميع الرموز التعبيرية البوكيمون العودة ل");
            textAfterDownload.put("in", "Semua emojis Pokemon Go");

            // The 34 likes here and the 34 returned by getPackagePokemonLikes are separate
            // literals. Changing one leaves the other as it was.
            pokemonPackage = new DownloadablePackageDefinition(
                    "package_pokemon",
                    true, 6,
                    "https://storage.example/ws/" + "package_pokemon" + "/" + "icon.png",
                    order,
                    samples,
                    description,
                    textAfterDownload,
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

    /**
     * Returns a new object on each call and does not touch the cached Pokemon package, so it works
     * even if that package was never built.
     */
    public static DownloadablePackageLikesDefinition getPackagePokemonLikes() {
        return new DownloadablePackageLikesDefinition("package_pokemon", 34);
    }


    private static DownloadablePackageDefinition smileysXmas1Package;

    /**
     * The leading emoji makes the English description start with a symbol rather than a letter.
     * Like every getter here, the arguments take effect only on the first call.
     */
    public static DownloadablePackageDefinition getPackageSmileysXmas1(int order, boolean isNew, boolean isFeatured) {
        if (smileysXmas1Package == null) {
            Map<String, String> description = new HashMap<>();
            description.put("en", EmojiFaces.FATHER_CHRISTMAS  + " Christmas smileys");
            description.put("fr", EmojiFaces.FATHER_CHRISTMAS  + " Smileys de Noël");
            description.put("de", EmojiFaces.FATHER_CHRISTMAS  + " Weihnachts-Emojis");
            description.put("es", EmojiFaces.FATHER_CHRISTMAS  + " Smileys de Navidad");
            description.put("pt", EmojiFaces.FATHER_CHRISTMAS  + " Smileys do natal");
            description.put("it", EmojiFaces.FATHER_CHRISTMAS  + " Smileys di Natale");
            description.put("ru", EmojiFaces.FATHER_CHRISTMAS  + " Christmas smileys");
            description.put("in", EmojiFaces.FATHER_CHRISTMAS  + " Smileys natal");
            description.put("hi", EmojiFaces.FATHER_CHRISTMAS  + " इमोजी डी नोएल");
            description.put("tr", EmojiFaces.FATHER_CHRISTMAS  + " Noel Smileys");
            description.put("pl", EmojiFaces.FATHER_CHRISTMAS  + " Christmas smileys");
            description.put("ar", EmojiFaces.FATHER_CHRISTMAS  + " عيد ميد إموجيس");
            Map<String, String> textAfterDownload = new HashMap<>();
            textAfterDownload.put("en", "40 flat smileys");
            textAfterDownload.put("fr", "40 \"flat\" smileys");
            textAfterDownload.put("de", "40 \"flat\" smileys");
            textAfterDownload.put("es", "40 \"flat\" smileys");
            textAfterDownload.put("pt", "40 \"flat\" smileys");
            textAfterDownload.put("it", "40 \"flat\" faccine");
            textAfterDownload.put("ru", "40 Рождественские смайлы");
            textAfterDownload.put("in", "40 \"flat\" smileys");
            textAfterDownload.put("hi", "40 \"flat\" smileys");
            textAfterDownload.put("tr", "40 \"flat\" smileys");
            textAfterDownload.put("pl", "40 \"flat\" emotikoy");
            textAfterDownload.put("ar", "40 \"flat\" عيد ميد إموجيس");
            smileysXmas1Package = new DownloadablePackageDefinition(
                    "package_smileys1xmas",
                    99, order,
                    description, textAfterDownload,
                    38,
                    null, null,
                    1,
                    getRandomLikes(), true,
                    false, false, false,
                    isNew, isFeatured, false, null);
        }
        return smileysXmas1Package;
    }

    private static DownloadablePackageDefinition smileysXmas2Package;

    public static DownloadablePackageDefinition getPackageSmileysXmas2(int order, boolean isNew, boolean isFeatured) {
        if (smileysXmas2Package == null) {
            Map<String, String> description = new HashMap<>();
            description.put("en", "Christmas smileys " + EmojiCode.CHRISTMAS_TREE);
            description.put("fr", "Smileys de Noël " + EmojiCode.CHRISTMAS_TREE);
            description.put("de", "Weihnachts-Emojis " + EmojiCode.CHRISTMAS_TREE);
            description.put("es", "Smileys de Navidad " + EmojiCode.CHRISTMAS_TREE);
            description.put("pt", "Smileys do natal " + EmojiCode.CHRISTMAS_TREE);
            description.put("it", "Smileys di Natale " + EmojiCode.CHRISTMAS_TREE);
            description.put("ru", "Christmas smileys " + EmojiCode.CHRISTMAS_TREE);
            description.put("in", "Smileys natal " + EmojiCode.CHRISTMAS_TREE);
            description.put("hi", "क्रिसमस इमोजी " + EmojiCode.CHRISTMAS_TREE);
            description.put("tr", "Noel Smileys " + EmojiCode.CHRISTMAS_TREE);
            description.put("pl", "Christmas smileys " + EmojiCode.CHRISTMAS_TREE);
            description.put("ar", "عيد ميد إموجيس " + EmojiCode.CHRISTMAS_TREE);
            Map<String, String> textAfterDownload = new HashMap<>();
            textAfterDownload.put("en", "35 smileys");
            textAfterDownload.put("fr", "35 smileys");
            textAfterDownload.put("de", "35 smileys");
            textAfterDownload.put("es", "35 smileys");
            textAfterDownload.put("pt", "35 smileys");
            textAfterDownload.put("it", "35 faccine");
            textAfterDownload.put("ru", "35 Рождественские смайлы");
            textAfterDownload.put("in", "35 smileys");
            textAfterDownload.put("hi", "35 smileys");
            textAfterDownload.put("tr", "35 smileys");
            textAfterDownload.put("pl", "35 emotikony");
            textAfterDownload.put("ar", "35  عيد ميد إموجيس");
            smileysXmas2Package = new DownloadablePackageDefinition(
                    "package_smiley2xmas",
                    99, order,
                    description, textAfterDownload,
                    36,
                    null, null,
                    1,
                    getRandomLikes(), true,
                    false, false, false,
                    isNew, isFeatured, false, null);
        }
        return smileysXmas2Package;
    }

    private static DownloadablePackageDefinition smileysXmasGIFPackage;

    /**
     * Built once on the first call. This package passes true in two of the boolean flags where the
     * still Christmas packages pass false, so it is not a copy of them with new texts.
     */
    public static DownloadablePackageDefinition getPackageSmileysXmasGIF(int order, boolean isNew, boolean isFeatured) {
        if (smileysXmasGIFPackage == null) {
            Map<String, String> description = new HashMap<>();
            description.put("en", "Christmas GIFs");
            description.put("fr", "GIFs de Noël");
            description.put("de", "Weihnachts-GIFs");
            description.put("es", "GIFs de Navidad");
            description.put("pt", "GIFs do natal");
            description.put("it", "GIFs di Natale");
            description.put("ru", "Christmas GIFs");
            description.put("in", "GIFs natal");
            description.put("hi", "नोएल जीआईएफ्स");
            description.put("tr", "Noel GIFs");
            description.put("pl", "Christmas GIFs");
            description.put("ar", "نويل جيف");
            Map<String, String> textAfterDownload = new HashMap<>();
            textAfterDownload.put("en", "30 animated smileys");
            textAfterDownload.put("fr", "30 smileys animés");
            textAfterDownload.put("de", "30 animierte Smileys");
            textAfterDownload.put("es", "30 emoticonos animadas ");
            textAfterDownload.put("pt", "30 smileys animados");
            textAfterDownload.put("it", "30 emoticon animati ");
            textAfterDownload.put("ru", "30 анимированные смайлики");
            textAfterDownload.put("in", "30 gambar smiley");
            textAfterDownload.put("hi", "30 एनिमेटेड स्माइलियाँ");
            textAfterDownload.put("tr", "30 animasyonlu suratlar");
            textAfterDownload.put("pl", "30 animowane emotikony");
            textAfterDownload.put("ar", "30 الرسوم المتحركة الوجوه الضاحكة");
            smileysXmasGIFPackage = new DownloadablePackageDefinition(
                    "package_xmas_gif_smileys",
                    99, order,
                    description, textAfterDownload,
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
     * Set only by getPackagePokemon above. Java lets a method refer to a static field that is
     * declared later in the class.
     */
    private static DownloadablePackageDefinition pokemonPackage;

    private static DownloadablePackageDefinition soccerPackage;

    /**
     * Builds the soccer package on the first call with 48 named samples and a fixed likes count of
     * 103. Every later call returns that same instance and ignores its order and isNew.
     */
    public static DownloadablePackageDefinition getPackageSoccer(int order, boolean isNew) {
        if (soccerPackage == null) {
            List<String> samples = new ArrayList<>();
            // The prefix already ends in "package_soccer_", so each line below appends only the
            // rest of the file name. For example, "ball_0.png" yields a path ending in
            // "samples/package_soccer_ball_0.png".
            String baseURL = "https://storage.example/ws/" + "package_soccer" + "/samples/" +
                    "package_soccer" + "_";
            // There are 48 names below, which matches the 48 passed to the constructor further
            // down. Adding or removing a sample changes that count.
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
            Map<String, String> description = new HashMap<>();
            description.put("en", "Soccer package");
            description.put("fr", "Pack Football");
            description.put("de", "Fußballpaket");
            description.put("es", "Paquete de fútbol");
            description.put("pt", "Pacote de futebol");
            description.put("it", "Pacchetto di calcio");
            description.put("ru", "Футбольный пакет");
            description.put("ar", "حزمة لكرة القدم");
            description.put("in", "Paket sepakbola");
            Map<String, String> textAfterDownload = new HashMap<>();
            textAfterDownload.put("en", "Smileys & stickers for football fans " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("fr", "Smileys et stickers pour les fans de foot " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("de", "Alle Smileys und stickers für Fußballfans " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("es", "Smileys y stickers para los aficionados al fútbol " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("pt", "Todos os smileys & stickers para fãs de futebol " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("it", "Tutti i smiley e stickers per gli appassionati di calcio " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("ru", "Все смайлы и наклейки для футбольных болельщиков " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("in", "Smiley & stiker untuk penggemar sepak bola " + SportsEmoji.SOCCER_BALL);
            textAfterDownload.put("ar", SportsEmoji.SOCCER_BALL + " \u0627\u0644\u0648\u062c\u0648\u0647 \u0627\u0644\u0636\u0627\u062d\u0643\u0629 \u0648\u0645\u0644\u0635\u0642\u0627\u062a \u0644\u0645\u0634\u062c\u0639\u064a \u0643\u0631\u0629 \u0627\u0644\u0642\u062f\u0645 ");
            // The 103 likes here and the 103 returned by getPackageSoccerLikes are separate
            // literals. Changing one leaves the other as it was.
            soccerPackage = new DownloadablePackageDefinition(
                    "package_soccer",
                    false, 9,
                    "https://storage.example/ws/" + "package_soccer" + "/icon.png",
                    order, samples,
                    description, textAfterDownload,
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

    /**
     * Returns a new object on each call and does not touch the cached soccer package, so it works
     * even if that package was never built.
     */
    public static DownloadablePackageLikesDefinition getPackageSoccerLikes() {
        return new DownloadablePackageLikesDefinition("package_soccer", 103);
    }


    private static DownloadablePackageDefinition stPatrickPackage;

    public static DownloadablePackageDefinition getPackageStPatrick(int order, boolean isNew, boolean isFeatured) {
        if (stPatrickPackage == null) {
            Map<String, String> description = new HashMap<>();
            Map<String, String> textAfterDownload = new HashMap<>();
            // Only the "en" key is filled in, for both the description and the text after
            // download. Every other language code is absent from both maps.
            description.put("en", "Saint Patrick " + EmojiCode.SHAMROCK);
            textAfterDownload.put("en", "27 stickers " + FoodEmoji.CLINKING_BEER_MUGS);
            stPatrickPackage = new DownloadablePackageDefinition(
                    "package_st_patrick", 100, order, description, textAfterDownload,
                    27, null, null, 1, getRandomLikes(),
                    true, false, false, false,
                    isNew, isFeatured, false, null);
        }
        return stPatrickPackage;
    }
}
