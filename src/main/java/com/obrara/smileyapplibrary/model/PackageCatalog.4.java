package com.obrara.smileyapplibrary.model;
import com.obrara.smileyapplibrary.model.emoji.EmojiFaces;
import java.util.HashMap;
import java.util.Map;

public class PackageCatalog {

	/**
	 * Cached definition, null until getPackageAnimalXmas first runs.
	 */
	private static DownloadablePackageDefinition animalXmasPackage;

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
	public static DownloadablePackageDefinition getPackageAnimalXmas(int itemPosition, boolean forcePackageDownloadRefresh, boolean forcePackageLikesRefresh) {
		// Built only on the first call; later calls return the cached instance and ignore
		// itemPosition and both refresh flags.
		if (animalXmasPackage == null) {
			// Keys are language codes. "in" is the legacy Java code for Indonesian, so lookups
			// must use that same form.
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

			// getRandomLikes() is evaluated once here, so the cached instance keeps that likes
			// value. The 60 passed here matches the counts in the descriptions above; change them
			// together.
			animalXmasPackage = new DownloadablePackageDefinition("package_animalxmas", 99, itemPosition, animalXmasPackageNamesForEveryLang, animalXmasPackageDescriptionsForEveryLang, 60, null, null, 1, getRandomLikes(),
					true, false, false, false, forcePackageDownloadRefresh, forcePackageLikesRefresh, false, null);
		}
		return animalXmasPackage;
	}

}
