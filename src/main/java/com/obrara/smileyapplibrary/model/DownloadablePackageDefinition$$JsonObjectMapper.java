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
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, null included, yields null once its subtree is skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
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
      instance.adUnitSpecialFreePackage = jsonParser.getValueAsString((String) null);
    } else if ("autoPlayAnimations".equals(fieldName)) {
      instance.autoPlayAnimations = jsonParser.getValueAsBoolean();
    } else if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("descriptions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            map1.put(key1, jsonParser.getValueAsString((String) null));
          }
        }
        instance.descriptions = map1;
      } else {
        instance.descriptions = null;
      }
    } else if ("hasNewVersion".equals(fieldName)) {
      instance.hasNewVersion = jsonParser.getValueAsBoolean();
    } else if ("iconURL".equals(fieldName)) {
      instance.iconURL = jsonParser.getValueAsString((String) null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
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
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString((String) null);
          list.add(item);
        }
        instance.languages = list;
      } else {
        instance.languages = null;
      }
    } else if ("largeImageURL".equals(fieldName)) {
      instance.largeImageURL = jsonParser.getValueAsString((String) null);
    } else if ("likes".equals(fieldName)) {
      instance.likes = jsonParser.getValueAsInt();
    } else if ("order".equals(fieldName)) {
      instance.order = jsonParser.getValueAsInt();
    } else if ("packURL".equals(fieldName)) {
      instance.packURL = jsonParser.getValueAsString((String) null);
    } else if ("releaseCode".equals(fieldName)) {
      instance.releaseCode = jsonParser.getValueAsInt();
    } else if ("samplesURLs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item = jsonParser.getValueAsString((String) null);
          list.add(item);
        }
        instance.samplesURLs = list;
      } else {
        instance.samplesURLs = null;
      }
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString((String) null);
    } else if ("skuNoPromo".equals(fieldName)) {
      instance.skuNoPromo = jsonParser.getValueAsString((String) null);
    } else if ("titles".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, String> map1 = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key1 = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map1.put(key1, null);
          } else {
            map1.put(key1, jsonParser.getValueAsString((String) null));
          }
        }
        instance.titles = map1;
      } else {
        instance.titles = null;
      }
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DownloadablePackageDefinition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings, lists and maps are left out and read back as null. Null list items are
    // dropped; null map values are written as JSON null.
    if (object.adUnitSpecialFreePackage != null) {
      jsonGenerator.writeStringField("adUnitSpecialFreePackage", object.adUnitSpecialFreePackage);
    }
    jsonGenerator.writeBooleanField("autoPlayAnimations", object.autoPlayAnimations);
    jsonGenerator.writeNumberField("count", object.count);
    Map<String, String> ldescriptions = object.descriptions;
    if (ldescriptions != null) {
      jsonGenerator.writeFieldName("descriptions");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1 : ldescriptions.entrySet()) {
        jsonGenerator.writeFieldName(((String) entry1.getKey()).toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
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
    List<String> llanguages = object.languages;
    if (llanguages != null) {
      jsonGenerator.writeFieldName("languages");
      jsonGenerator.writeStartArray();
      for (String element : llanguages) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.largeImageURL != null) {
      jsonGenerator.writeStringField("largeImageURL", object.largeImageURL);
    }
    jsonGenerator.writeNumberField("likes", object.likes);
    jsonGenerator.writeNumberField("order", object.order);
    if (object.packURL != null) {
      jsonGenerator.writeStringField("packURL", object.packURL);
    }
    jsonGenerator.writeNumberField("releaseCode", object.releaseCode);
    List<String> lsamplesURLs = object.samplesURLs;
    if (lsamplesURLs != null) {
      jsonGenerator.writeFieldName("samplesURLs");
      jsonGenerator.writeStartArray();
      for (String element : lsamplesURLs) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (object.skuNoPromo != null) {
      jsonGenerator.writeStringField("skuNoPromo", object.skuNoPromo);
    }
    Map<String, String> ltitles = object.titles;
    if (ltitles != null) {
      jsonGenerator.writeFieldName("titles");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry1 : ltitles.entrySet()) {
        jsonGenerator.writeFieldName(((String) entry1.getKey()).toString());
        if (entry1.getValue() != null) {
          jsonGenerator.writeString(entry1.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    jsonGenerator.writeNumberField("version", object.version);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
