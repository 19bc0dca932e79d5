/*
 * Reads and writes a DownloadablePackageDefinition as one flat JSON object through Jackson's
 * streaming parser and generator. parse walks the object key by key and hands each value to
 * parseField, which converts it to the field's type; string maps and lists go through
 * parseStringMap and parseStringList. serialize writes the fields in the same alphabetical order,
 * using serializeStringMap and serializeStringList for the collections. parse must be given a
 * parser positioned before the object or on its first token.
 */
package com.obrara.smileyapplibrary.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Jackson streaming reader and writer for DownloadablePackageDefinition. Every non-private field
 * is mapped under its own name; unknown keys are skipped.
 */
public final class DownloadablePackageDefinition$$JsonObjectMapper extends JsonMapper<DownloadablePackageDefinition> {
  @Override
  public DownloadablePackageDefinition parse(JsonParser jsonParser) throws IOException {
    DownloadablePackageDefinition instance = new DownloadablePackageDefinition();
    // A fresh parser has no current token yet; a parser that is already on START_OBJECT is not
    // advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, null included, yields null once its subtree is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The current token is the key; the next call moves onto its value, which parseField expects
      // as the current token.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a value that parseField left unread, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DownloadablePackageDefinition instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys missing from the JSON keep the values of the no-arg constructor: null, 0 or false.
    if ("adUnitSpecialFreePackage".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null, an object or an array, and the text of
      // any other scalar, so "id": 7 reads as "7".
      instance.adUnitSpecialFreePackage = jsonParser.getValueAsString(null);
    } else if ("autoPlayAnimations".equals(fieldName)) {
      // getValueAsBoolean falls back to false for values it cannot convert; a JSON string "true"
      // still reads as true.
      instance.autoPlayAnimations = jsonParser.getValueAsBoolean();
    } else if ("count".equals(fieldName)) {
      // getValueAsInt reads "12" and 12 both as 12, and gives 0 for anything it cannot convert.
      instance.count = jsonParser.getValueAsInt();
    } else if ("descriptions".equals(fieldName)) {
      // Leaves the parser on the map's END_OBJECT, which the skipChildren in parse then leaves
      // alone; a non-object value is left for that skipChildren to pass over.
      instance.descriptions = parseStringMap(jsonParser);
    } else if ("hasNewVersion".equals(fieldName)) {
      instance.hasNewVersion = jsonParser.getValueAsBoolean();
    } else if ("iconURL".equals(fieldName)) {
      instance.iconURL = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("isAnimated".equals(fieldName)) {
      instance.isAnimated = jsonParser.getValueAsBoolean();
    } else if ("isAvailable".equals(fieldName)) {
      instance.isAvailable = jsonParser.getValueAsBoolean();
    } else if ("isFeatured".equals(fieldName)) {
      instance.isFeatured = jsonParser.getValueAsBoolean();
    } else if ("isHighlighted".equals(fieldName)) {
      instance.isHighlighted = jsonParser.getValueAsBoolean();
    } else if ("isNew".equals(fieldName)) {
      instance.isNew = jsonParser.getValueAsBoolean();
    } else if ("isRewardedVideo".equals(fieldName)) {
      instance.isRewardedVideo = jsonParser.getValueAsBoolean();
    } else if ("languages".equals(fieldName)) {
      instance.languages = parseStringList(jsonParser);
    } else if ("largeImageURL".equals(fieldName)) {
      instance.largeImageURL = jsonParser.getValueAsString(null);
    } else if ("likes".equals(fieldName)) {
      instance.likes = jsonParser.getValueAsInt();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("packURL".equals(fieldName)) {
      instance.packURL = jsonParser.getValueAsString(null);
    } else if ("releaseCode".equals(fieldName)) {
      instance.releaseCode = jsonParser.getValueAsInt();
    } else if ("samplesURLs".equals(fieldName)) {
      instance.samplesURLs = parseStringList(jsonParser);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    } else if ("skuNoPromo".equals(fieldName)) {
      instance.skuNoPromo = jsonParser.getValueAsString(null);
    } else if ("titles".equals(fieldName)) {
      instance.titles = parseStringMap(jsonParser);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DownloadablePackageDefinition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for a caller that has already
    // opened the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings, lists and maps are left out and read back as null. Null list items are
    // dropped; null map values are written as JSON null.
    if (object.adUnitSpecialFreePackage != null) {
      jsonGenerator.writeStringField("adUnitSpecialFreePackage", object.adUnitSpecialFreePackage);
    }
    // Primitives are always written, so a round trip restores them even when they hold 0 or false.
    jsonGenerator.writeBooleanField("autoPlayAnimations", object.autoPlayAnimations);
    jsonGenerator.writeNumberField("count", object.count);
    serializeStringMap("descriptions", object.descriptions, jsonGenerator);
    jsonGenerator.writeBooleanField("hasNewVersion", object.hasNewVersion);
    if (object.iconURL != null) {
      jsonGenerator.writeStringField("iconURL", object.iconURL);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    jsonGenerator.writeBooleanField("isAnimated", object.isAnimated);
    jsonGenerator.writeBooleanField("isAvailable", object.isAvailable);
    jsonGenerator.writeBooleanField("isFeatured", object.isFeatured);
    jsonGenerator.writeBooleanField("isHighlighted", object.isHighlighted);
    jsonGenerator.writeBooleanField("isNew", object.isNew);
    jsonGenerator.writeBooleanField("isRewardedVideo", object.isRewardedVideo);
    serializeStringList("languages", object.languages, jsonGenerator);
    if (object.largeImageURL != null) {
      jsonGenerator.writeStringField("largeImageURL", object.largeImageURL);
    }
    jsonGenerator.writeNumberField("likes", object.likes);
    jsonGenerator.writeNumberField("order", object.order);
    if (object.packURL != null) {
      jsonGenerator.writeStringField("packURL", object.packURL);
    }
    jsonGenerator.writeNumberField("releaseCode", object.releaseCode);
    serializeStringList("samplesURLs", object.samplesURLs, jsonGenerator);
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (object.skuNoPromo != null) {
      jsonGenerator.writeStringField("skuNoPromo", object.skuNoPromo);
    }
    serializeStringMap("titles", object.titles, jsonGenerator);
    jsonGenerator.writeNumberField("version", object.version);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /** The object's string values by key (a JSON null kept as null); null when the value is not an object. */
  private static Map<String, String> parseStringMap(JsonParser jsonParser) throws IOException {
    // The caller has already moved onto the value, so the current token is the value's first
    // token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      return null;
    }
    Map<String, String> map = new HashMap<String, String>();
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // Inside the object each FIELD_NAME's text is its key; for a duplicate key the last value
      // wins.
      String key = jsonParser.getText();
      jsonParser.nextToken();
      map.put(key, jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsString(null));
    }
    return map;
  }

  /** The array's items as strings; null when the value is not an array. */
  private static List<String> parseStringList(JsonParser jsonParser) throws IOException {
    // Same entry contract as parseStringMap: the current token is the value's first token.
    if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
      return null;
    }
    List<String> list = new ArrayList<String>();
    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
      // JSON null items are kept as null entries; numbers and booleans come in as their text, so
      // [1, true] gives ["1", "true"].
      list.add(jsonParser.getValueAsString(null));
    }
    return list;
  }

  /**
   * Writes name and then an object of the map's entries in the map's own iteration order; a null
   * map writes nothing at all, and an empty one writes {}.
   */
  private static void serializeStringMap(String name, Map<String, String> map, JsonGenerator jsonGenerator) throws IOException {
    if (map == null) {
      return;
    }
    jsonGenerator.writeFieldName(name);
    jsonGenerator.writeStartObject();
    for (Map.Entry<String, String> entry : map.entrySet()) {
      jsonGenerator.writeFieldName(entry.getKey());
      if (entry.getValue() != null) {
        jsonGenerator.writeString(entry.getValue());
      } else {
        jsonGenerator.writeNull();
      }
    }
    jsonGenerator.writeEndObject();
  }

  /**
   * Writes name and then an array of the list's non-null items in list order; an empty list gives
   * [] and a null list nothing, so the two read back differently.
   */
  private static void serializeStringList(String name, List<String> list, JsonGenerator jsonGenerator) throws IOException {
    if (list == null) {
      return;
    }
    jsonGenerator.writeFieldName(name);
    jsonGenerator.writeStartArray();
    for (String element : list) {
      if (element != null) {
        jsonGenerator.writeString(element);
      }
    }
    jsonGenerator.writeEndArray();
  }
}
