/*
 * Reads and writes an emoji description as JSON with Jackson streaming tokens. parse checks for an
 * opening brace, then loops over the field names and passes each value to parseField. parseField
 * matches the name against a fixed set of keys and stores strings, an int order and two string
 * lists. serialize writes the same keys back, leaving out null strings and lists. Names outside
 * the set are ignored and their nested values skipped.
 */
package com.obrara.smileyapplibrary.model.emoji;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EmojiInfo$$JsonObjectMapper extends JsonMapper<EmojiInfo> {
  @Override
  public EmojiInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    EmojiInfo instance = new EmojiInfo();
    // Advances a fresh parser onto its first token so the START_OBJECT check sees real input.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and null returned instead of an empty EmojiInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of an unrecognized object or array value. After a list is read the
      // parser sits on END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(EmojiInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("ascii".equals(fieldName)) {
      // getValueAsString(null) gives text for scalars, so a number 5 is stored as "5", while JSON
      // null, objects and arrays give null.
      instance.ascii = jsonParser.getValueAsString(null);
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("code_points".equals(fieldName)) {
      instance.code_points = jsonParser.getValueAsString(null);
    } else if ("diversities".equals(fieldName)) {
      // JSON null or any value that is not an array sets the list to null rather than to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as text, and JSON null elements become null entries in the list.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.diversities = list;
      } else {
        instance.diversities = null;
      }
    } else if ("diversity".equals(fieldName)) {
      instance.diversity = jsonParser.getValueAsString(null);
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("keyAndroid".equals(fieldName)) {
      instance.keyAndroid = jsonParser.getValueAsString(null);
    } else if ("keywords".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getValueAsString(null));
        }
        instance.keywords = list;
      } else {
        instance.keywords = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("order".equals(fieldName)) {
      // getValueAsInt yields 0 for null or text that is not a number, while the string "7" is
      // parsed to 7.
      instance.order = jsonParser.getValueAsInt();
    } else if ("shortname".equals(fieldName)) {
      instance.shortname = jsonParser.getValueAsString(null);
    } else if ("shortname_alternates".equals(fieldName)) {
      instance.shortname_alternates = jsonParser.getValueAsString(null);
    } else if ("unicode_version".equals(fieldName)) {
      instance.unicode_version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(EmojiInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.ascii != null) {
      jsonGenerator.writeStringField("ascii", object.ascii);
    }
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    if (object.code_points != null) {
      jsonGenerator.writeStringField("code_points", object.code_points);
    }
    List<String> diversities = object.diversities;
    if (diversities != null) {
      jsonGenerator.writeFieldName("diversities");
      jsonGenerator.writeStartArray();
      // Null elements are dropped on write, so a list of "a" and null comes back as just "a".
      for (String element : diversities) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.diversity != null) {
      jsonGenerator.writeStringField("diversity", object.diversity);
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.keyAndroid != null) {
      jsonGenerator.writeStringField("keyAndroid", object.keyAndroid);
    }
    List<String> keywords = object.keywords;
    if (keywords != null) {
      jsonGenerator.writeFieldName("keywords");
      jsonGenerator.writeStartArray();
      for (String element : keywords) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // order is written with no null check, unlike the other fields, so an unset value still
    // appears in the output.
    jsonGenerator.writeNumberField("order", object.order);
    if (object.shortname != null) {
      jsonGenerator.writeStringField("shortname", object.shortname);
    }
    if (object.shortname_alternates != null) {
      jsonGenerator.writeStringField("shortname_alternates", object.shortname_alternates);
    }
    if (object.unicode_version != null) {
      jsonGenerator.writeStringField("unicode_version", object.unicode_version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
