/*
 * Reads and writes DownloadablePackageDictionary as a JSON object whose "packages" field maps
 * string keys to package definitions. parse walks the outer object and hands each key to
 * parseField, which builds the map and passes every value to the shared definition mapper;
 * serialize writes the same shape back through that mapper. parse needs a parser positioned before
 * the object or on its first token.
 */
package com.obrara.smileyapplibrary.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps DownloadablePackageDictionary to and from a JSON object. Only the "packages" field is
 * read, and any other field is skipped.
 */
public final class DownloadablePackageDictionary$$JsonObjectMapper extends JsonMapper<DownloadablePackageDictionary> {
  /**
   * The definition mapper is looked up once from LoganSquare and reused for every value in the
   * map.
   */
  private static final JsonMapper<DownloadablePackageDefinition> COM_OBRARA_SMILEYAPPLIBRARY_MODEL_DOWNLOADABLEPACKAGEDEFINITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadablePackageDefinition.class);

  @Override
  public DownloadablePackageDictionary parse(JsonParser jsonParser) throws IOException {
    DownloadablePackageDictionary instance = new DownloadablePackageDictionary();
    // A fresh parser has no current token yet, so it is advanced onto the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, has its subtree skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After "packages" the parser sits on its END_OBJECT, which skipChildren leaves alone; the
      // value of any other key is skipped whole here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DownloadablePackageDictionary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("packages".equals(fieldName)) {
      // A non-object value sets the map to null instead of failing. For duplicate keys the last
      // one wins.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, DownloadablePackageDefinition> map = new HashMap<String, DownloadablePackageDefinition>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside the map the current token is a FIELD_NAME, whose text is the package key.
          String key = jsonParser.getText();
          jsonParser.nextToken();
          // A JSON null value is kept as a null entry, so the key is still present.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // The definition mapper reads the value up to its closing brace; a non-object value
            // such as a number makes it return null, so that key is also stored as null.
            map.put(key, COM_OBRARA_SMILEYAPPLIBRARY_MODEL_DOWNLOADABLEPACKAGEDEFINITION__JSONOBJECTMAPPER.parse(jsonParser));
          }
        }
        instance.packages = map;
      } else {
        instance.packages = null;
      }
    }
  }

  @Override
  public void serialize(DownloadablePackageDictionary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, DownloadablePackageDefinition> packages = object.packages;
    // A null map writes no "packages" field, which reads back as an empty map.
    if (packages != null) {
      jsonGenerator.writeFieldName("packages");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, DownloadablePackageDefinition> entry : packages.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        // A null entry is written as JSON null, which parse keeps as a null entry.
        if (entry.getValue() != null) {
          // Passing true makes the definition mapper open and close its own object for each value.
          COM_OBRARA_SMILEYAPPLIBRARY_MODEL_DOWNLOADABLEPACKAGEDEFINITION__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
