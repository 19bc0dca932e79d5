/*
 * Converts a dictionary of package likes between JSON and the model object using Jackson streaming
 * tokens. parse walks the top-level object and passes each field to parseField, which builds the
 * packagesLikes map. It hands every map value to the shared definition mapper. serialize writes
 * the same shape back. The parser must sit on or just before the opening brace, and unknown fields
 * are skipped.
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

public final class DownloadablePackageLikesDictionary$$JsonObjectMapper extends JsonMapper<DownloadablePackageLikesDictionary> {
  /**
   * Mapper for the map values, looked up once through LoganSquare and shared by parsing and
   * serializing.
   */
  private static final JsonMapper<DownloadablePackageLikesDefinition> COM_OBRARA_SMILEYAPPLIBRARY_MODEL_DOWNLOADABLEPACKAGELIKESDEFINITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadablePackageLikesDefinition.class);

  @Override
  public DownloadablePackageLikesDictionary parse(JsonParser jsonParser) throws IOException {
    DownloadablePackageLikesDictionary instance = new DownloadablePackageLikesDictionary();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a bare array or number, is skipped whole and yields
    // null rather than an empty dictionary.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown field whose value is an object or array, this skips that value. After the
      // map is read the parser is on END_OBJECT, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DownloadablePackageLikesDictionary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("packagesLikes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, DownloadablePackageLikesDefinition> map = new HashMap<String, DownloadablePackageLikesDefinition>();
        // Each pass reads one key, then its value; {"a":{...},"b":null} gives two entries, with b
        // mapped to null.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            // The nested parse ends on the value's END_OBJECT, so the next nextToken reaches the
            // following key. A scalar value makes it return null.
            map.put(key, COM_OBRARA_SMILEYAPPLIBRARY_MODEL_DOWNLOADABLEPACKAGELIKESDEFINITION__JSONOBJECTMAPPER.parse(jsonParser));
          }
        }
        instance.packagesLikes = map;
      } else {
        instance.packagesLikes = null;
      }
    }
  }

  @Override
  public void serialize(DownloadablePackageLikesDictionary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields in an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Map<String, DownloadablePackageLikesDefinition> packagesLikes = object.packagesLikes;
    // A null map writes no packagesLikes field, so parsing the output leaves the field at its
    // default.
    if (packagesLikes != null) {
      jsonGenerator.writeFieldName("packagesLikes");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, DownloadablePackageLikesDefinition> entry : packagesLikes.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey());
        if (entry.getValue() != null) {
          COM_OBRARA_SMILEYAPPLIBRARY_MODEL_DOWNLOADABLEPACKAGELIKESDEFINITION__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          // Null values are written as JSON null so the key survives a round trip through the
          // VALUE_NULL branch of parseField.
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
