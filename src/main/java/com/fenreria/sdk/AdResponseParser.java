/*
 * Turns an ad-response JSON object into an AdvertData whose concrete class is chosen by the
 * object's "type" string through the typeClasses map. deserialize hands every element to parseAd,
 * which builds its own snake_case Gson and binds the whole object to the mapped class. It then
 * fills adObject by passing the "admnative" element to parseModel, except when an "sdk" response
 * has no default ad. parseModel picks an AdObject subclass by matching a style id against AdFormat
 * type codes and fills its ViewId-annotated fields by reflection. Unknown types or style ids yield
 * null rather than an exception.
 */
package com.fenreria.sdk;

import app.annotation.ViewId;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;

/** Gson's reader of AdvertData (JsonResponseParser's mapper): the ad's "type" picks its class. */
public final class AdResponseParser implements JsonDeserializer<AdvertData> {
    /**
     * Maps a response "type" string to the AdvertData subclass to bind. The constructor registers
     * only "ssp", and the map is public and mutable, so other entries can be added before parsing.
     */
    public final HashMap typeClasses = new HashMap();

    public AdResponseParser() {
        this.typeClasses.put("ssp", AdvertStat.class);
    }

    /**
     * Returns null for a null element or for a contentType that matches no AdFormat typeCode;
     * otherwise binds the element to that format's adapterClass.
     */
    public static AdObject parseModel(Gson gson, JsonElement element, String contentType) {
        if (element == null) {
            return null;
        } else {
            Class modelClass = null;
            AdFormat[] formats = AdFormat.values();
            int i = 0;
            // Linear scan over every AdFormat where the first typeCode equal to contentType wins,
            // so duplicate codes resolve to the earlier constant. A null contentType matches
            // nothing, because equals(null) is false.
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
                    AdAsset[] array = model.getAssets();
                    if (array.length > 0) {
                        AdAsset asset = array[0];
                        throw null;
                    }
                }
                Field[] fields = modelClass.getDeclaredFields();
                for (Field field : fields) {
                    ViewId viewId = field.getAnnotation(ViewId.class);
                    if (viewId != null) {
                        // Each annotated field is set to the views entry under its id, converted
                        // to the field's own type; an id absent from the map gives a null element,
                        // which Gson turns into null.
                        Object object = gson.fromJson((JsonObject) views.get(viewId.id()), field.getType());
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
        return parseAd(json);
    }

    public final AdvertData parseAd(JsonElement element) {
        JsonObject root = element.getAsJsonObject();

        // getAsJsonObject above throws if the element isn't a JSON object, and a missing "type"
        // key makes get return null, so getAsString throws NullPointerException.
        String type = root.get("type").getAsString();
        GsonBuilder builder = new GsonBuilder();
        // Field names map to lower-case, underscore-separated keys, so a field named styleId reads
        // "style_id" unless it carries its own SerializedName. The same Gson is passed on to
        // parseModel.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        Gson gson = builder.create();
        // An unregistered type makes parseAd return null without reading the rest of the JSON.
        Class modelClass = (Class) this.typeClasses.get(type);
        if (modelClass != null) {
            AdvertData response = (AdvertData) gson.fromJson(root, modelClass);
            boolean useDefault = false;
            String defaultStyleId = null;
            // For "sdk" responses the ad model is parsed only when "default_ad" is true. A missing
            // flag counts as false, so the AdvertData comes back with adObject unset.
            if ("sdk".equals(type)) {
                JsonElement defAd = root.get("default_ad");
                JsonElement defId = root.get("default_ad_styleid");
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
            // A "default_ad_styleid" value, read only for "sdk" responses, overrides the
            // response's own styleId. For example, styleId "a" with default id "b" picks the
            // format whose typeCode is "b".
            String adType = defaultStyleId;
            if (defaultStyleId == null) {
                adType = response.styleId;
            }
            // A missing "admnative" element or an unmatched style id leaves adObject null.
            AdObject content = parseModel(gson, root.get("admnative"), adType);
            response.adObject = content;
            return response;
        } else {
            return null;
        }
    }
}
