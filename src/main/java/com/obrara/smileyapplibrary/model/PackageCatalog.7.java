package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.EmojiCodes;
import com.obrara.smileyapplibrary.model.emoji.EmojiFaces;
import com.obrara.smileyapplibrary.model.emoji.EmojiLove;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static catalog of downloadable packs. Each getter builds its definition once, keeps it in a
 * static field and returns that same instance on later calls.
 */
public class PackageCatalog {
    /**
     * Chooses which ad unit id the cat and dog packs are built with. It is read only while a
     * definition is being built.
     */
    public enum AdTier {
        WS,
        WL,
        BE
    }

    /**
     * Lazily filled by getPackageKawaiLove and never reset here, so it is null only before the
     * first call.
     */
    private static DownloadablePackageDefinition kawaiLovePackage;
    /**
     * Returns the cached definition. The localeNumber, appInspectionOn and killSwitch values of
     * the first call are baked in, and later calls with other values still get that first
     * instance.
     */
    public static DownloadablePackageDefinition getPackageKawaiLove(int localeNumber, boolean appInspectionOn, boolean killSwitch)
    {
        if(kawaiLovePackage==null)
        {
            List<String> imagesUrls = new ArrayList<String>();

            // Builds sample urls for indexes 0 to 39. The bound must stay equal to the count of 40
            // passed to the constructor below.
            for(int i=0;i<40;i++)
            {
                imagesUrls.add("https://packages.example/ws/package_kawai_love/samples/package_kawai_love_"+i+".png");
            }

            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();

            // Only an "en" name is given here, while descriptions cover every locale key.
            names.put("en", EmojiLove.BEATING_HEART +" Kawaii Love");
            descriptions.put("en", "Cute kawai love emoji " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("fr", "40 stickers d'amour pour dire je t'aime " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("de", "40 Liebe Stickers zu sagen, ich liebe dich "+EmojiLove.HEART_WITH_ARROW);
            descriptions.put("es", "40 stickers del amor para decir te amo " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("pt", "40 stickers de amor para dizer que eu te amo "+EmojiLove.HEART_WITH_ARROW);
            descriptions.put("it", "40 stickers amore per dire che ti amo " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("ru", "40 любовных наклеек " + EmojiLove.HEART_WITH_ARROW);
            // Indonesian uses the key "in", the form java.util.Locale has long returned for that
            // language, so a lookup by "id" would not find it.
            descriptions.put("in", "40 stiker cinta " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("hi", "40 प्यार स्टिकर कहने के लिए मैं आपको प्यार करता हूँ " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("tr", "Seni seviyorum söylemek için 40 aşk çıkartması " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("pl", "40 naklejek miłosnych powiedzieć kocham cię " + EmojiLove.HEART_WITH_ARROW);
            descriptions.put("ar", " 40 الحب ملصقات أقول أنا أحب " + EmojiLove.HEART_WITH_ARROW);


            // The first call fixes localeNumber, appInspectionOn and killSwitch for the rest of
            // the process, since later calls return this instance.
            kawaiLovePackage = new DownloadablePackageDefinition("package_kawai_love", true, 11, "https://packages.example/ws/package_kawai_love/icon.png", localeNumber, imagesUrls, names, descriptions,
                    40, "https://packages.example/ws/package_kawai_love/package_kawai_love.zip", null, null, 1, 16, true, false, false, false, appInspectionOn, killSwitch, null, null);
        }

        return kawaiLovePackage;
    }

    /**
     * A new object is made on every call and nothing is cached. It uses the same id string as the
     * definition above.
     */
    public static DownloadablePackageLikesDefinition getPackageKawaiLoveLikes()
    {
        return new DownloadablePackageLikesDefinition("package_kawai_love", 13);
    }


    private static DownloadablePackageDefinition iconkaCatPowerPackage;
    /**
     * With withSamples false, only the first call's arguments count, adTier included. With
     * withSamples true, every call builds a new definition and replaces the cached one.
     */
    public static DownloadablePackageDefinition getPackageIconkaCatPower(int localeNumber, boolean appInspectionOn, boolean killSwitch, AdTier adTier, boolean withSamples)
    {
        // withSamples forces a rebuild even when a definition is cached. Callers still holding the
        // previous instance keep its old adTier and flags.
        if(iconkaCatPowerPackage==null || withSamples)
        {
            List<String> imagesUrls = new ArrayList<String>();

            // Sixteen gif samples, indexes 0 to 15. The bound must match the count of 16 passed to
            // the constructor.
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

            // Switching on a null adTier throws NullPointerException before anything is cached. A
            // tier with no case here would leave adUnitId null.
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
            // Unlike the kawaii pack, this one passes two id strings after the zip url and an ad
            // unit id chosen by tier.
            iconkaCatPowerPackage = new DownloadablePackageDefinition("package_iconka_catpower", true, 2, "https://packages.example/ws/package_iconka_catpower/icon.gif", localeNumber, imagesUrls, names, descriptions,
                    16, "https://packages.example/ws/package_iconka_catpower/package_iconka_catpower.zip", "package_iconka_catpower", "package_iconka_catpower_full", 1, 36, true, false, true, false, appInspectionOn, killSwitch, null, adUnitId);
        }

        return iconkaCatPowerPackage;
    }
    public static DownloadablePackageLikesDefinition getPackageIconkaCatPowerLikes()
    {
        return new DownloadablePackageLikesDefinition("package_iconka_catpower", 8);
    }

    private static DownloadablePackageDefinition iconkaDogPackage;
    /**
     * Same caching rule as getPackageIconkaCatPower: withSamples true rebuilds and replaces the
     * cached definition, otherwise the first call's arguments stay in effect.
     */
    public static DownloadablePackageDefinition getPackageIconkaDog(int localeNumber, boolean appInspectionOn, boolean killSwitch, AdTier adTier, boolean withSamples)
    {
        if(iconkaDogPackage==null || withSamples)
        {
        List<String> imagesUrls = new ArrayList<String>();

        // Twenty named samples in a fixed order. The count of 20 given to the constructor must
        // match this list's size.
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

            // Unlike the cat pack, the second id string is null and a large image url is passed
            // before the ad unit id.
            iconkaDogPackage = new DownloadablePackageDefinition("package_iconka_dogs", false, 2, "https://packages.example/ws/package_iconka_dogs/icon.gif", localeNumber, imagesUrls, names, descriptions,
                    20, "https://packages.example/ws/package_iconka_dogs/package_iconka_dogs.zip", "package_iconka_dogs", null, 1, 14, true, false, true, false, appInspectionOn, killSwitch, "https://packages.example/ws/package_iconka_dogs/package_iconka_dogs_large_image.png", adUnitId);
        }

        return iconkaDogPackage;
    }
    public static DownloadablePackageLikesDefinition getPackageIconkaDogLikes()
    {
        return new DownloadablePackageLikesDefinition("package_iconka_dogs", 36);
    }

    private static DownloadablePackageDefinition japanesePackage;
    /**
     * Takes no killSwitch. The definition below always passes false in that position.
     */
    public static DownloadablePackageDefinition getPackageJapanese(int localeNumber, boolean appInspectionOn)
    {
        if(japanesePackage==null) {
            List<String> imagesUrls = new ArrayList<String>();

            // 73 png samples, indexes 0 to 72, which must match the count of 73 below.
            for (int i = 0; i < 73; i++) {
                imagesUrls.add("https://packages.example/ws/pack_japanese/samples/pack_japanese_" + i + ".png");
            }

            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();
            // Only an "en" name is set, and the description map has no "hi", "tr" or "pl" entries.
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

        // killSwitch is fixed to false for this pack, whatever callers pass to the other getters.
        japanesePackage = new DownloadablePackageDefinition("pack_japanese", true, 10, "https://packages.example/ws/pack_japanese/icon.png", localeNumber, imagesUrls, names, descriptions,
                73, "https://packages.example/ws/pack_japanese/pack_japanese.zip", null, null, 1, 186, true, false, false, false, appInspectionOn, false, null, null);
        }

        return japanesePackage;
    }
    public static DownloadablePackageLikesDefinition getPackageJapaneseLikes()
    {
        return new DownloadablePackageLikesDefinition("pack_japanese", 186);
    }



    private static DownloadablePackageDefinition handDrawnXmasPackage;
    /**
     * Built with a shorter constructor that takes no icon url and no sample list, unlike the other
     * packs.
     */
    public static DownloadablePackageDefinition getPackageHandDrawnXmas(int localeNumber, boolean appInspectionOn, boolean killSwitch)
    {
        if(handDrawnXmasPackage==null)
        {
            Map<String, String> names = new HashMap<String, String>();
            Map<String, String> descriptions = new HashMap<String, String>();

            // Every name but "ar" has two spaces before the pencil, because the literal already
            // ends in one and another " " is added.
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

            // getRandomLikes() runs only on this first build. Its result is then cached with the
            // definition, so later calls see the same value.
            handDrawnXmasPackage = new DownloadablePackageDefinition("package_handdrawn", 99, localeNumber, names, descriptions,
                    70, null, null, 1, getRandomLikes(), true, false, false, false, appInspectionOn, killSwitch, false, null);
        }
        return handDrawnXmasPackage;
    }

}
