package com.obrara.smileyapplibrary.model;

import com.obrara.smileyapplibrary.model.emoji.EmojiCode;
import com.obrara.smileyapplibrary.model.emoji.EmojiLove;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Package getters that build the downloadable sticker packages.
// getRandomLikes() is declared elsewhere in this class.
public class PackageCatalog {

    /**
     * Each package is cached in a static field on first request and reused for the rest of the
     * process, so its contents, position and flags are fixed by whichever call came first.
     */
    private static DownloadablePackageDefinition kissingCouplesPackage;
    private static DownloadablePackageDefinition loveTalksPackage;

    private static DownloadablePackageDefinition mexicanSkullPackage;

    private static DownloadablePackageDefinition moreLovePackage;

    /**
     * Builds the "package_kissingcouples" definition on the first call and returns the cached
     * instance afterwards. position, isInFeatured and isOffline only take effect on that first
     * call; later calls with other values still get the original object.
     */
    public static DownloadablePackageDefinition getPackageKissingCouples(int position, boolean isInFeatured, boolean isOffline) {
        // package_kissingcouples
        if (kissingCouplesPackage == null) {
            // Titles and descriptions are keyed by language code. A language with no entry here
            // gets no localized text from this map, so any new locale needs both a title and a
            // description added.
            Map<String, String> title = new HashMap<String, String>();
            Map<String, String> description = new HashMap<String, String>();
            title.put("en", "Kissing couples " + EmojiCode.KISS_MARK);
            title.put("fr", "Couples & baisers " + EmojiCode.KISS_MARK);
            title.put("de", "Paaren und Küssen " + EmojiCode.KISS_MARK);
            title.put("es", "Parejas y besos " + EmojiCode.KISS_MARK);
            title.put("pt", "Casais e beijos " + EmojiCode.KISS_MARK);
            title.put("it", "Coppie e baci " + EmojiCode.KISS_MARK);
            title.put("ru", "Пары и поцелуи " + EmojiCode.KISS_MARK);
            // "in" is the old language code that java.util.Locale reports for Indonesian, so this
            // key has to stay "in" rather than "id" to match a Locale-based lookup.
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
            // getRandomLikes() runs only while the cache is empty, so the like count is drawn once
            // and then stays the same for every later caller in this process.
            kissingCouplesPackage = new DownloadablePackageDefinition("package_kissingcouples", 2, position,title, description, 31,
                    null, null, 1, getRandomLikes(), true, false, false, false, isInFeatured, isOffline, false, null);
        }
        // After the first call this returns the cached instance, whatever arguments are passed.
        return kissingCouplesPackage;
    }

    /**
     * Builds and caches "package_love_talks" the same way as the kissing couples package. Only the
     * first call's position, isInFeatured and isOffline are stored.
     */
    public static DownloadablePackageDefinition getPackageLoveTalks(int position, boolean isInFeatured, boolean isOffline) {
        if (loveTalksPackage == null) {
            Map<String, String> title = new HashMap<String, String>();
            Map<String, String> description = new HashMap<String, String>();
            // The leading "" makes the + chain concatenate strings. Without it, two char constants
            // would be added as numbers. This holds only if the EmojiLove members are chars, so
            // the prefix should stay if their types change.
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
            // The package id string is the key that ties this definition to its downloadable
            // content, so it must not change independently of the id used elsewhere.
            loveTalksPackage = new DownloadablePackageDefinition("package_love_talks", 2, position, title, description, 34,
                    null, null, 1, getRandomLikes(), true, false, false, false, isInFeatured, isOffline, false, null);
        }
        return loveTalksPackage;
    }


    /**
     * Builds and caches "package_mexican_skulls". It takes the same arguments as the other getters
     * and follows the same first-call-wins rule.
     */
    public static DownloadablePackageDefinition getPackageMexicanSkull(int position, boolean isInFeatured, boolean isOffline) {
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

                // Like the other packages, getRandomLikes() is evaluated once here and kept for
                // the lifetime of the cached object.
                mexicanSkullPackage = new DownloadablePackageDefinition("package_mexican_skulls", 100, position, title, description, 28,
                        null, null, 1, getRandomLikes(), true, false, false, false, isInFeatured, isOffline, false, null);
            }
            return mexicanSkullPackage;
    }

    /**
     * Builds and caches "package_morelov" with the longer constructor overload. That overload also
     * takes an icon URL, a list of preview image URLs and a zip URL, all built from the same base
     * path and package id.
     */
    public static DownloadablePackageDefinition getPackageMoreLove(int position, boolean isInFeatured, boolean isOffline) {
        if (moreLovePackage == null) {
            // previewImages gets 51 entries, package_morelov_0.png through package_morelov_50.png.
            // That matches the 50 + 1 passed to the constructor below.
            List<String> previewImages = new ArrayList<>();
            // Each preview URL is base + package id + "/samples/" + package id + "_" + index +
            // ".png". For example, index 7 gives
            // .../package_morelov/samples/package_morelov_7.png. Renaming the package id means
            // changing every one of these lines as well as the icon and zip URLs.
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
            // Each key can hold only one value, so when a language is put twice, the later put
            // replaces the earlier one.
            Map<String, String> title = new HashMap<String, String>();
            Map<String, String> description = new HashMap<String, String>();
            // This "en" title is overwritten two lines below by "More of Love ...", and the "en"
            // description on the next line is overwritten further down. Only the later values
            // reach the definition.
            title.put("en", "More Love " + EmojiLove.HEART_WITH_ARROW);
            description.put("en", EmojiLove.HEART_WITH_RIBBON + " For more love to share");
            // This is the English title that is actually kept. The map covers ten languages here;
            // it has no "tr" or "pl" entries, unlike the other packages.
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
            // Replaces the earlier "en" description, so the English text shown is this one.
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
            // The package id "package_morelov" must stay the same as the id used in the preview,
            // icon and zip URLs. All of those paths are built from it, so the content at those
            // paths has to be stored under the same name.
            moreLovePackage = new DownloadablePackageDefinition("package_morelov", true, 1,
                    new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/icon.png").toString(),
                    position, previewImages, title, description, 50 + 1,
                    new StringBuilder().append("https://storage.example/stickers/ws/").append("package_morelov").append("/").append("package_morelov").append(".zip").toString(),
                    null, null, 1, 20 + 1, true, false, false, false, isInFeatured, isOffline, null, null);
        }
        // Later calls return this cached instance, so the previewImages list and both maps are
        // built only once.
        return moreLovePackage;
    }

}
