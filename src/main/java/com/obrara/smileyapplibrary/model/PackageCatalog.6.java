package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.CountryEmojis;
import com.obrara.smileyapplibrary.model.emoji.FoodEmoji;
import com.obrara.smileyapplibrary.model.emoji.EmojiCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * List of public (downloadable) packages
 *
 * Each getter builds its package definition once, with its localized titles and descriptions, and caches it.
 */

public class PackageCatalog {

    /**
     * Each field stays null until its getter first runs, then holds that one instance for the life
     * of the class; nothing here resets it. So a getter's arguments only take effect on its first
     * call. Later calls return the cached package even if latestEmojisVersion, forcedUpdate or
     * uninstalled differ.
     */
    private static DownloadablePackageDefinition  cuteHalloweenPackage, funnySantaPackage, flatXmasPackage, halloweenPackage, bpnPackage, brazilPackage, brazilSpeechBubblePackage;


    /* old Emojis packages */


    public static DownloadablePackageLikesDefinition getPackageBigEmojiFlatStyleLikes() {
        // Like getPackageBrazilLikes, this builds a new instance on every call; no field caches
        // it.
        return new DownloadablePackageLikesDefinition("package_old_style", 14);
    }

    public static DownloadablePackageDefinition getPackageBpn(int latestEmojisVerison, boolean forcedUpdate, boolean uninstalled) {
        // The null check is the only guard. Once the field is set this block never runs again, so
        // the getRandomLikes() value taken below stays fixed for every later caller.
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
            // Indonesian is keyed "in", the legacy code java.util.Locale has long reported for
            // that language, not "id". The same key is used in every package here.
            title.put("in", "Smiley setiap hari");
            title.put("hi", "दैनिक स्माइलिस");
            title.put("tr", "Günlük Gülen Yüzler");
            title.put("pl", "Codzienne buźki");
            title.put("ar", "الوجوه الضاحكة اليومية");


            // The 34 in these texts matches the literal 34 passed to the constructor below; change
            // them together.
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

            // This overload receives no URL strings, unlike the one used by getPackageBrazil. Only
            // codeName, texts, numbers and flags are passed.
            bpnPackage = new DownloadablePackageDefinition(codeName, 1,
                                                                latestEmojisVerison,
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
                                                                forcedUpdate,
                                                                uninstalled,
                                                                false,
                                                                null);


        }
        return bpnPackage;
    }


    public static DownloadablePackageDefinition getPackageBrazil(int latestEmojisVersion, boolean uninstalled) {
        if (brazilPackage == null)
        {
            // nbEmojis is both the upper bound of the first sample loop and the total passed to
            // the constructor. Changing it moves both, so sample files must exist for every index
            // from 0 to nbEmojis - 1.
            int nbEmojis = 59;

            String codeName   = "package_brazil";

            // Sample URLs are added in rotated order. Indices 43..58 come first (16 entries), then
            // 0..42 (43 entries), for 59 in all, each index exactly once. For example, the first
            // sample is package_brazil_43.png, the 17th is package_brazil_0.png and the last is
            // package_brazil_42.png.
            List<String> samples = new ArrayList<>();
            for (int i=43; i<nbEmojis; i++) {
                samples.add("https://cdn.example/ws/" + codeName + "/samples/"+codeName+"_"+i+".png");
            }

            // This 43 must equal the first loop's start value, or indices are skipped or repeated.
            // Raising only the first start to 45 would drop files 43 and 44; lowering it to 40
            // would list 40..42 twice.
            for (int i=0; i<43; i++) {
                samples.add("https://cdn.example/ws/" + codeName + "/samples/"+codeName+"_"+i+".png");
            }


            Map<String, String> titles = new HashMap<>();
            Map<String, String> shortDescriptions = new HashMap<>();

            // Each title starts with the flag constant followed by a space. Brazil texts cover
            // nine languages; "hi", "tr" and "pl" have no entry here, though the other
            // multilingual packages include them.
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



            // This call uses the longer overload, which receives the icon URL, the 59 sample URLs
            // and the zip URL. All of them are built from codeName, so renaming codeName moves
            // every remote path with it.
            brazilPackage = new DownloadablePackageDefinition(codeName, true,
                                                                    7,
                                                                    "https://cdn.example/ws/" + codeName + "/icon.png",
                                                                    latestEmojisVersion,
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
                                                                    uninstalled,
                                                                    false,
                                                                    null,
                                                                    null);





        }
        return brazilPackage;
    }


    /**
     * Nothing is cached here; every call builds a new likes definition. It shares the
     * "package_brazil" code name with getPackageBrazil. Its 34 is a separate literal, not read
     * from the cached package, though the same literal appears in that constructor call.
     */
    public static DownloadablePackageLikesDefinition getPackageBrazilLikes()
    {
        return new DownloadablePackageLikesDefinition("package_brazil", 34);
    }


    public static DownloadablePackageDefinition getPackageBrazilSpeechBubbles(int latestEmojisVerison, boolean forcedUpdate, boolean uninstalled) {
        // Only "en" and "pt" texts are provided, in line with the Portuguese-only language list
        // set after construction.
        if (brazilSpeechBubblePackage == null) {
            Map<String, String> title = new HashMap<>();
            Map<String, String> description = new HashMap<>();
            title.put("en", "Portuguese stickers");
            title.put("pt", "Bate-papo stickers");


            description.put("en", "For everyday");
            description.put("pt", "Para todos os dias (em Português)");



            String codeName = "package_speech_bubbles_brazil";

            // This is the same construction as getPackageBpn, with the same numeric and flag
            // arguments; only codeName and the texts differ.
            brazilSpeechBubblePackage = new DownloadablePackageDefinition(codeName, 1,
                                                                latestEmojisVerison,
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
                                                                forcedUpdate,
                                                                uninstalled,
                                                                false,
                                                                null);

            //Force Portuguese as the package's only language
            brazilSpeechBubblePackage.languages = new ArrayList<>();
            // The list is replaced after construction, so whatever languages the constructor set
            // are discarded. Like the rest of the block, this runs only on the first call.
            brazilSpeechBubblePackage.languages.add("pt");


        }
        return brazilSpeechBubblePackage;
    }





    /**
     * The second constructor argument is 100 for both Halloween packages and 99 for both Christmas
     * packages, while the daily and Portuguese packages pass 1.
     */
    public static DownloadablePackageDefinition getPackageCuteHalloween(int latestEmojisVersion, boolean forcedUpdate, boolean uninstalled) {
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
            // The 72 in these texts matches the literal 72 passed to the constructor below, except
            // the "hi" text, which carries no number.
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

            // As in the other getters, forcedUpdate and uninstalled from this first call are baked
            // into the cached instance.
            cuteHalloweenPackage = new DownloadablePackageDefinition(codeName, 100,
                                                                latestEmojisVersion,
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
                                                                forcedUpdate,
                                                                uninstalled,
                                                                false,
                                                                null);


        }
        return cuteHalloweenPackage;
    }


    public static DownloadablePackageDefinition getPackageFlatXmas(int latestEmojisVersion, boolean forcedUpdate, boolean uninstalled) {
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
            // Every description ends with a space and the bottle emoji constant. The texts say
            // "70+" while 72 is passed below, so adding stickers up to any count above 70 keeps
            // the wording valid.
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


            flatXmasPackage = new DownloadablePackageDefinition(codeName, 99,
                                                                latestEmojisVersion,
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
                                                                forcedUpdate,
                                                                uninstalled,
                                                                false,
                                                                null);


        }
        return flatXmasPackage;
    }

    public static DownloadablePackageDefinition getPackageFunnySanta(int latestEmojisVersion, boolean forcedUpdate, boolean uninstalled) {
        if (funnySantaPackage == null) {
            Map<String, String> title = new HashMap<>();
            Map<String, String> description = new HashMap<>();
            // Every title starts with the Santa emoji constant and a space, mirroring the flag
            // prefix on the Brazil titles.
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


            // Of the four booleans after getRandomLikes(), this is the only package here that
            // passes true as the third; every other call passes false there.
            funnySantaPackage = new DownloadablePackageDefinition(codeName, 99,
                                                                latestEmojisVersion,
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
                                                                forcedUpdate,
                                                                uninstalled,
                                                                false,
                                                                null);


        }
        return funnySantaPackage;
    }


    public static DownloadablePackageDefinition getPackageHalloween(int latestEmojisVersion, boolean forcedUpdate, boolean uninstalled) {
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

            // The 132 in these texts matches the literal 132 passed to the constructor below. The
            // "hi", "pl" and "ar" texts carry no number and need no change if that count moves.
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

            halloweenPackage = new DownloadablePackageDefinition(codeName, 100,
                                                                    latestEmojisVersion,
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
                                                                    forcedUpdate,
                                                                    uninstalled,
                                                                    false,
                                                                    null);


        }
        return halloweenPackage;
    }




}
