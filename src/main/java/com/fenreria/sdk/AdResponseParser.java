package com.fenreria.sdk;

import app.annotation.ViewId;
import json.JsonMapper;
import json.JsonNode;
import json.JsonBuilder;
import json.NamingPolicy;
import json.Record;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;

/** Gson's reader of AdvertData (JsonResponseParser's mapper): the ad's "type" picks its class. */
public final class AdResponseParser implements JsonDeserializer<AdvertData> {
    public final HashMap typeClasses = new HashMap();

    public AdResponseParser() {
        this.typeClasses.put("ssp", AdvertStat.class);
    }

    public static AdObject parseModel(JsonMapper gson, JsonNode element, String contentType) {
        if (element == null) {
            return null;
        } else {
            Class modelClass = null;
            AdFormat[] formats = AdFormat.values();
            int i = 0;
            for (int j = formats.length; i < j; ++i) {
                AdFormat format = formats[i];
                if (format.typeCode.equals(contentType)) {
                    modelClass = format.adapterClass;
                    break;
                }
            }
            if (modelClass == null) {
                return null;
            } else {
                AdObject model = (AdObject) gson.fromJson(element, modelClass);
                HashMap views = new HashMap();
                if (model.getAssets() != null) {
                    BaseLoader[] array = model.getAssets();
                    if (array.length > 0) {
                        BaseLoader loader = array[0];
                        throw null;
                    }
                }
                Field[] fields = modelClass.getDeclaredFields();
                for (Field field : fields) {
                    ViewId viewId = field.getAnnotation(ViewId.class);
                    if (viewId != null) {
                        Object object = gson.fromJson((Record) views.get(viewId.id()), field.getType());
                        try {
                            field.setAccessible(true);
                            field.set(model, object);
                        } catch (IllegalAccessException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return model;
            }
        }
    }

    @Override
    public AdvertData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseAd(JsonNode.wrap(json));
    }

    public final AdvertData parseAd(JsonNode element) {
        Record root = element.getAsRecord();

        String type = root.get("type").getAsString();
        JsonBuilder builder = new JsonBuilder();
        builder.namingPolicy = NamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        JsonMapper gson = builder.build();
        Class modelClass = (Class) this.typeClasses.get(type);
        if (modelClass != null) {
            AdvertData response = (AdvertData) gson.fromJson(root, modelClass);
            boolean useDefault = false;
            String defaultStyleId = null;
            if ("sdk".equals(type)) {
                JsonNode defAd = root.get("default_ad");
                JsonNode defId = root.get("default_ad_styleid");
                if (defAd != null) {
                    useDefault = defAd.getAsBoolean();
                }
                if (defId != null) {
                    defaultStyleId = defId.getAsString();
                }
                if (!useDefault) {
                    return response;
                }
            }
            String adType = defaultStyleId;
            if (defaultStyleId == null) {
                adType = response.styleId;
            }
            AdObject content = parseModel(gson, root.get("admnative"), adType);
            response.adObject = content;
            return response;
        } else {
            return null;
        }
    }
}
