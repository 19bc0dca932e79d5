/*
 * Converts DownloadablePackageAdditionalInformation to and from JSON using Jackson's streaming
 * parser and generator under LoganSquare's JsonMapper contract. parse walks the fields of one JSON
 * object, puts the parser on each value and hands it to parseField, which fills four ints and four
 * string lists by key name and ignores unknown keys. serialize writes the same keys back. Null
 * lists are left out on write, and null elements inside lists are dropped, so a round trip can
 * shorten lists.
 */
package com.obrara.smileyapplibrary.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadablePackageAdditionalInformation$$JsonObjectMapper extends JsonMapper<DownloadablePackageAdditionalInformation> {
  @Override
  public DownloadablePackageAdditionalInformation parse(JsonParser jp) throws IOException {
    DownloadablePackageAdditionalInformation instance = new DownloadablePackageAdditionalInformation();
    // A fresh parser has no current token yet, so this advances to the first one. The mapper then
    // works both on a new parser and on one already placed at the object.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any non-object input, such as JSON null or an array, is skipped whole and yields null rather
    // than an empty instance.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves from the FIELD_NAME token to its value, so parseField always starts on the value
      // token.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // skipChildren acts only on a START_OBJECT or START_ARRAY token. This skips nested values of
      // unknown keys, and is a no-op after parseField has read an array up to END_ARRAY or read a
      // scalar.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DownloadablePackageAdditionalInformation instance, String fieldName, JsonParser jp) throws IOException {
    if ("actualVersion".equals(fieldName)) {
      // getValueAsInt returns 0 when the value can't be converted. An explicit JSON null therefore
      // gives 0, while a missing key keeps the field's initial value, such as -1 for the diversity
      // positions.
      instance.actualVersion = jp.getValueAsInt();
    } else if ("diversityPosition".equals(fieldName)) {
      instance.diversityPosition = jp.getValueAsInt();
    } else if ("diversityPositionMode2".equals(fieldName)) {
      instance.diversityPositionMode2 = jp.getValueAsInt();
    } else if ("familiesCount".equals(fieldName)) {
      instance.familiesCount = jp.getValueAsInt();
    } else if ("familiesIcons".equals(fieldName)) {
      // Any non-array value, including JSON null, sets the list to null.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) yields null for non-string tokens such as JSON null, so those
          // elements stay in the list as nulls.
          list.add(jp.getValueAsString(null));
        }
        instance.familiesIcons = list;
      } else {
        instance.familiesIcons = null;
      }
    } else if ("languages".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          list.add(jp.getValueAsString(null));
        }
        instance.languages = list;
      } else {
        instance.languages = null;
      }
    } else if ("picsNames".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ArrayList<String> item;
          // A non-array entry becomes a null element, so the outer positions stay aligned; for
          // example, [["a"],null] parses to a two-element list of ["a"] and null.
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<String> names = new ArrayList<String>();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              names.add(jp.getValueAsString(null));
            }
            item = names;
          } else {
            item = null;
          }
          list.add(item);
        }
        instance.picsNames = list;
      } else {
        instance.picsNames = null;
      }
    } else if ("thumbPicsNames".equals(fieldName)) {
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArrayList<String>> list = new ArrayList<ArrayList<String>>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          ArrayList<String> item;
          if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<String> names = new ArrayList<String>();
            while (jp.nextToken() != JsonToken.END_ARRAY) {
              names.add(jp.getValueAsString(null));
            }
            item = names;
          } else {
            item = null;
          }
          list.add(item);
        }
        instance.thumbPicsNames = list;
      } else {
        instance.thumbPicsNames = null;
      }
    }
  }

  @Override
  public void serialize(DownloadablePackageAdditionalInformation object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can place them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }
    // Int fields are always written, including -1 defaults.
    jg.writeNumberField("actualVersion", object.actualVersion);
    jg.writeNumberField("diversityPosition", object.diversityPosition);
    jg.writeNumberField("diversityPositionMode2", object.diversityPositionMode2);
    jg.writeNumberField("familiesCount", object.familiesCount);
    List<String> lfamiliesIcons = object.familiesIcons;
    // A null list is not written at all, so parsing the output leaves that field null.
    if (lfamiliesIcons != null) {
      jg.writeFieldName("familiesIcons");
      jg.writeStartArray();
      for (String element : lfamiliesIcons) {
        // Null elements are skipped, so ["a",null,"b"] is written as ["a","b"] and later indexes
        // shift down by one.
        if (element != null) {
          jg.writeString(element);
        }
      }
      jg.writeEndArray();
    }
    List<String> llanguages = object.languages;
    if (llanguages != null) {
      jg.writeFieldName("languages");
      jg.writeStartArray();
      for (String element : llanguages) {
        if (element != null) {
          jg.writeString(element);
        }
      }
      jg.writeEndArray();
    }
    List<ArrayList<String>> lpicsNames = object.picsNames;
    if (lpicsNames != null) {
      jg.writeFieldName("picsNames");
      jg.writeStartArray();
      for (ArrayList<String> element : lpicsNames) {
        // Null inner lists are skipped, so [["a"],null,["b"]] is written as [["a"],["b"]] and
        // later groups move to earlier positions.
        if (element != null) {
          jg.writeStartArray();
          for (String name : element) {
            if (name != null) {
              jg.writeString(name);
            }
          }
          jg.writeEndArray();
        }
      }
      jg.writeEndArray();
    }
    List<ArrayList<String>> lthumbPicsNames = object.thumbPicsNames;
    if (lthumbPicsNames != null) {
      jg.writeFieldName("thumbPicsNames");
      jg.writeStartArray();
      for (ArrayList<String> element : lthumbPicsNames) {
        if (element != null) {
          jg.writeStartArray();
          for (String name : element) {
            if (name != null) {
              jg.writeString(name);
            }
          }
          jg.writeEndArray();
        }
      }
      jg.writeEndArray();
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
