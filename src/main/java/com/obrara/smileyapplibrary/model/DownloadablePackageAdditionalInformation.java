/*
 * Holds extra details of a downloadable package: a version, two diversity positions, a family
 * count with icons, nested lists of picture and thumbnail names, and languages. LoganSquare maps
 * every non-private field to a JSON key of the same name, as the mapper reads and writes.
 */
package com.obrara.smileyapplibrary.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject(
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS
)
public class DownloadablePackageAdditionalInformation {
    public int actualVersion;

    /**
     * The -1 survives when JSON lacks the key, because parse starts from the no-arg constructor.
     * An explicit JSON null becomes 0 instead.
     */
    public int diversityPosition = -1;

    public int diversityPositionMode2 = -1;

    public int familiesCount;
    public List<String> familiesIcons;
    public ArrayList<ArrayList<String>> picsNames;
    public ArrayList<ArrayList<String>> thumbPicsNames;
    public ArrayList<String> languages;

    /**
     * The mapper's parse needs this to create an instance before filling its fields.
     */
    public DownloadablePackageAdditionalInformation(){
    }

    /**
     * The lists are stored as given, not copied, so later changes to them by the caller show up
     * here.
     */
    public DownloadablePackageAdditionalInformation(int familiesCount, List<String> familiesIcons, ArrayList<ArrayList<String>> picsNames, ArrayList<ArrayList<String>> thumbPicsNames,
                                                    int actualVersion, int diversityPosition, int diversityPositionMode2, ArrayList<String> languages) {
        this.familiesCount = familiesCount;
        this.familiesIcons = familiesIcons;
        this.picsNames = picsNames;
        this.thumbPicsNames = thumbPicsNames;
        this.actualVersion = actualVersion;
        this.diversityPosition = diversityPosition;
        this.diversityPositionMode2 = diversityPositionMode2;
        this.languages = languages;
    }
}
