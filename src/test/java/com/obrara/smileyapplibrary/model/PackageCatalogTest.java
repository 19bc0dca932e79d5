/*
 * Checks the package catalogue that PackageCatalog builds for each ad tier (WS, WL, BE) and each
 * value of its first flag. It covers which packages each list holds and how many, the key-to-id
 * rule, generic storage URLs, likes counts, LoganSquare JSON round trips of the dictionary,
 * additional-information and likes classes, translated text with English fallback, and sort order.
 * Every test calls the static factories afresh, so the tests share no state and may run in any
 * order.
 */
package com.obrara.smileyapplibrary.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PackageCatalogTest {

    @Test
    public void catalogueHoldsEachTiersPackagesKeyedById() {
        // WS and WL are built with the first flag false and BE with it true, so the fixed counts
        // below pin each list's exact contents; adding or dropping a package in PackageCatalog
        // means updating them.
        Map<String, DownloadablePackageDefinition> ws = PackageCatalog.createPackageList(false, PackageCatalog.AdTier.WS, false).packages;
        Map<String, DownloadablePackageDefinition> wl = PackageCatalog.createPackageList(false, PackageCatalog.AdTier.WL, false).packages;
        Map<String, DownloadablePackageDefinition> be = PackageCatalog.createPackageList(true, PackageCatalog.AdTier.BE, false).packages;

        assertEquals(31, ws.size());
        assertTrue(ws.containsKey(PackageCatalog.PACKAGE_SOCCER));
        assertFalse(ws.containsKey("package_old_style"));
        assertFalse(ws.containsKey("package_test"));
        assertEquals(24, wl.size());
        assertFalse(wl.containsKey(PackageCatalog.PACKAGE_SOCCER));
        assertTrue(wl.containsKey("pack_emoji_3d"));
        // BE holds three more than WS's 31, and of the packages checked, package_old_style and the
        // two test packages appear only in this list.
        assertEquals(34, be.size());
        assertTrue(be.containsKey("package_old_style"));
        assertTrue(be.containsKey("package_test") && be.containsKey("package_test_free"));
        // Every map key must equal its definition's id field, so a package put under a different
        // key fails here.
        for (Map.Entry<String, DownloadablePackageDefinition> entry : be.entrySet()) {
            assertEquals(entry.getKey(), entry.getValue().id);
        }
        // package_iconka_dogs uses its own id as sku and reports itself now free.
        assertEquals("package_iconka_dogs", be.get("package_iconka_dogs").sku);
        assertTrue(be.get("package_iconka_dogs").isNowFree());
        // a package built without its own addresses takes the generic storage's
        DownloadablePackageDefinition advent = ws.get("package_advent");
        assertEquals(PackageCatalog.CLOUD_STORAGE_URL_BASE + "package_advent/package_advent.zip", advent.getPackURL());
        // The advent package is expected to carry exactly 100 sample URLs.
        assertEquals(100, advent.samplesURLs.size());
    }

    @Test
    public void likesListHoldsTheCountsTheCodeGives() {
        Map<String, DownloadablePackageLikesDefinition> ws = PackageCatalog.createPackageLikesList(false, PackageCatalog.AdTier.WS).packagesLikes;
        Map<String, DownloadablePackageLikesDefinition> be = PackageCatalog.createPackageLikesList(true, PackageCatalog.AdTier.BE).packagesLikes;
        Map<String, DownloadablePackageLikesDefinition> wl = PackageCatalog.createPackageLikesList(false, PackageCatalog.AdTier.WL).packagesLikes;

        // Named packages have exact likes counts, but package_smileys1xmas is only checked to lie
        // in 100 to 199, not pinned to one value.
        assertEquals(261, ws.get("pack_emoji_3d").likes);
        assertEquals(420, ws.get("package_standard").likes);
        assertEquals(103, ws.get("package_soccer").likes);
        int generic = ws.get("package_smileys1xmas").likes;
        assertTrue(generic >= 100 && generic < 200);
        assertFalse(ws.containsKey("package_old_style"));
        assertEquals(14, be.get("package_old_style").likes);
        assertEquals(8, be.get("package_test").likes);
        assertFalse(wl.containsKey("package_soccer"));
        // The BE likes list, built with the flag true, holds three entries more than WS's, as the
        // package lists do (34 against 31).
        assertEquals(ws.size() + 3, be.size());
    }

    @Test
    public void dictionaryWrittenAndReadBackKeepsItsPackages() throws IOException {
        DownloadablePackageDictionary dictionary = PackageCatalog.createPackageList(true, PackageCatalog.AdTier.BE, false);

        // Serializing and parsing back through LoganSquare must keep the same package ids and the
        // field values checked below.
        String cached = LoganSquare.serialize(dictionary);
        DownloadablePackageDictionary read = LoganSquare.parse(cached, DownloadablePackageDictionary.class);

        assertEquals(dictionary.packages.keySet(), read.packages.keySet());
        DownloadablePackageDefinition test = read.packages.get("package_test");
        assertEquals("package_test_full", test.skuNoPromo);
        assertTrue(test.isAnimated && read.packages.get("pack_emoji_3d").isNew);
        assertFalse(test.isNew);
        assertEquals(3, test.count);
        // The definition's own likes for package_test is 7, separate from the 8 that the likes
        // list gives it.
        assertEquals(7, test.likes);
        assertEquals(dictionary.packages.get("package_test").samplesURLs, test.samplesURLs);
        assertEquals(Collections.singletonList("pt"), read.packages.get("package_speech_bubbles_brazil").languages);
        assertEquals(dictionary.packages.get("package_brazil").getTranslatedTitle("pt"), read.packages.get("package_brazil").getTranslatedTitle("pt"));

        // The arguments are positional; the asserts show that 2 lands in familiesCount, 3 in
        // actualVersion and 1 in diversityPosition, while the null, the -1 and the language list
        // are not checked after the round trip.
        DownloadablePackageAdditionalInformation info = new DownloadablePackageAdditionalInformation(2,
                Arrays.asList("f0.png", "f1.png"), new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("a.png", "b.gif")))),
                null, 3, 1, -1, new ArrayList<>(Collections.singletonList("fr")));
        DownloadablePackageAdditionalInformation infoRead = LoganSquare.parse(LoganSquare.serialize(info), DownloadablePackageAdditionalInformation.class);
        assertEquals(2, infoRead.familiesCount);
        assertEquals(info.familiesIcons, infoRead.familiesIcons);
        assertEquals(info.picsNames, infoRead.picsNames);
        assertEquals(3, infoRead.actualVersion);
        assertEquals(1, infoRead.diversityPosition);

        // a likes entry read as null is written back as null
        DownloadablePackageLikesDictionary likes = LoganSquare.parse(
                "{\"packagesLikes\":{\"a\":null,\"b\":{\"id\":\"b\",\"likes\":2}}}", DownloadablePackageLikesDictionary.class);
        DownloadablePackageLikesDictionary likesRead = LoganSquare.parse(LoganSquare.serialize(likes), DownloadablePackageLikesDictionary.class);
        // The null entry survives as a key after serializing, rather than being dropped from the
        // map.
        assertTrue(likesRead.packagesLikes.containsKey("a"));
        assertEquals(2, likesRead.packagesLikes.get("b").likes);

        try {
            // Truncated JSON must raise an IOException, which Jackson's parse errors extend, with
            // a message set.
            LoganSquare.parse("{\"packages\": {\"x\": ", DownloadablePackageDictionary.class);
            fail("a cut string is refused");
        } catch (IOException expected) {
            assertNotNull(expected.getMessage());
        }
    }

    @Test
    public void titleAndDescriptionInTheLanguageOrInEnglish() {
        Map<String, DownloadablePackageDefinition> ws = PackageCatalog.createPackageList(false, PackageCatalog.AdTier.WS, false).packages;
        DownloadablePackageDefinition brazil = ws.get("package_brazil");
        DownloadablePackageDefinition stPatrick = ws.get("package_st_patrick");

        assertEquals(brazil.titles.get("pt"), brazil.getTranslatedTitle("pt"));
        // Brazil has its own Portuguese title, different from the English one.
        assertFalse(brazil.getTranslatedTitle("pt").equals(brazil.getTranslatedTitle("en")));
        // St Patrick has no French text, so both title and description fall back to the English
        // entry; the next line rules out that both sides are null.
        assertEquals(stPatrick.titles.get("en"), stPatrick.getTranslatedTitle("fr"));
        assertEquals(stPatrick.descriptions.get("en"), stPatrick.getTranslatedDescription("fr"));
        assertNotNull(stPatrick.getTranslatedDescription("fr"));
    }

    @Test
    public void packagesSortByTheirOrder() {
        // Built with the flag true, so the list includes the test packages; Collections.sort uses
        // the definitions' natural ordering.
        List<DownloadablePackageDefinition> list = new ArrayList<>(PackageCatalog.createPackageList(true, PackageCatalog.AdTier.WS, false).packages.values());
        Collections.sort(list);

        assertEquals(1, list.get(0).order);
        // The lowest order is 1, and package_test_free sorts last, after every other package.
        assertEquals("package_test_free", list.get(list.size() - 1).id);
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).order <= list.get(i).order);
        }
    }
}
