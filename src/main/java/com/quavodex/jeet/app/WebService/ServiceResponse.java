/*
 * Turns a server's JSON text into the model bean for a request type. getResponse first checks that
 * the text parses as a JSON object or array, then runs it through Gson as a BaseBean, then picks a
 * typed overload by request code. Each overload deserialises into its own class and ignores the
 * value of the bean passed in. Failures surface as Toasts, log lines or a null result. The context
 * of the latest call is kept in a static field that the validity check reads for its Toast.
 */
package com.quavodex.jeet.app.WebService;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.quavodex.jeet.app.Model.BaseBean;
import com.quavodex.jeet.app.Model.NearBuyDataBean;
import com.quavodex.jeet.app.Model.NearByCategoryBean;
import com.quavodex.jeet.app.Model.OfferListBean;
import com.quavodex.jeet.app.Model.ShoppingDataBean;
import com.quavodex.jeet.app.Model.VComissionCategoryBean;
import com.quavodex.jeet.app.Model.VComissionContentBean;
import com.quavodex.jeet.app.Model.WheelDataBean;
import com.quavodex.jeet.app.Model.WinnerListBean;
import com.quavodex.jeet.app.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponse {

    private final static String TAG = "ServiceResponse";
    /**
     * Set at the start of each getResponse call and read by isJSONValid and the parse-error Toast,
     * so it holds the latest caller's context between calls.
     */
    private static Context ctx;

    /**
     * Parses serverResponse into the model class picked by requestType. Returns the passed
     * baseBean unchanged when the text is not valid JSON or not of the model's shape, null for
     * unhandled types or on cast or JSON errors.
     */
    public static BaseBean getResponse(Context context, BaseBean baseBean, int requestType, String serverResponse) {
        // Must come before isJSONValid, which shows its Toast through ctx.
        ctx = context;
        if (isJSONValid(serverResponse)) {
            try {
                // The result is discarded. The call matters only because Gson throws
                // JsonParseException when the text does not fit BaseBean, which sends control to
                // the catch below before any typed parse.
                checkJsonData(serverResponse);
                switch (requestType) {

                    case ApiConstants.STYPE_HOME:
                        // The cast is the only use of the incoming bean. A non-null bean of
                        // another runtime class throws ClassCastException, and the method returns
                        // null; the same holds in every case below.
                        baseBean = getResponse(context, (WheelDataBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_WINNERS_LIST:
                    // Both codes map to the same model and parser.
                    case ApiConstants.STYPE_WINNERS_LIST_MORE:
                        baseBean = getResponse(context, (WinnerListBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_OFFERS:
                        baseBean = getResponse(context, (OfferListBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_NEAR_BUY:
                    case ApiConstants.STYPE_NEAR_BUY_MORE:
                        baseBean = getResponse(context, (NearBuyDataBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_NEAR_BUY_CATEGORY:
                        baseBean = getResponse(context, (NearByCategoryBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_SHOPPING_SITES:
                        baseBean = getResponse(context, (ShoppingDataBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_VCOMISSION_CATEGORY:
                        baseBean = getResponse(context, (VComissionCategoryBean) baseBean, serverResponse);

                        break;

                    case ApiConstants.STYPE_VCOMISSION_DATA:
                    case ApiConstants.STYPE_VCOMISSION_DATA_MORE:
                        baseBean = getResponse(context, (VComissionContentBean) baseBean, serverResponse);

                        break;

                    default:
                        // Request types without a parsed model yield no bean
                        baseBean = null;
                        break;

                }
            }  catch (ClassCastException cce) {
                Log.e(TAG, cce.toString());
                // Returns at once, so a wrong bean class for the code gives null rather than the
                // input bean.
                return null;
            }catch (JSONException je) {
                je.printStackTrace();
                baseBean = null;
            } catch (JsonParseException jpe) {
                // valid JSON of another shape (a top-level array, a field of another type) counts as bad text
                Toast.makeText(ctx, ctx.getString(R.string.invalid_json_data), Toast.LENGTH_LONG).show();
            }

        }
        // Reached with the original baseBean when isJSONValid fails or Gson rejects the shape.
        // Reached with the parsed bean on success, and with null for unlisted codes or after a
        // JSONException.
        return baseBean;

    }

    /**
     * Builds a BaseBean only as a shape check. Gson leaves fields that are absent from the text at
     * their defaults, so an empty object {} passes.
     */
    private static BaseBean checkJsonData(String serverResponse) {
        Gson gson = new GsonBuilder().create();
        BaseBean baseObj = gson.fromJson(serverResponse, BaseBean.class);
        return baseObj;
    }

    /**
     * Accepts text that org.json reads as either an object or an array, trying object first. If
     * both fail, it shows the invalid-data Toast through ctx itself and returns false, so the
     * caller does not report it again.
     */
    private static boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                Toast.makeText(ctx, ctx.getString(R.string.invalid_json_data), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return true;
    }


    /**
     * The bean and context parameters only select this overload at compile time. The result is
     * always a new instance built by Gson from the text.
     */
    private static BaseBean getResponse(Context context, WheelDataBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, WheelDataBean.class);

        return baseBean;
    }

    private static BaseBean getResponse(Context context, WinnerListBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, WinnerListBean.class);

        return baseBean;
    }

    private static BaseBean getResponse(Context context, OfferListBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, OfferListBean.class);

        return baseBean;
    }

    private static BaseBean getResponse(Context context, ShoppingDataBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, ShoppingDataBean.class);

        return baseBean;
    }

    private static BaseBean getResponse(Context context, NearBuyDataBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, NearBuyDataBean.class);

        return baseBean;
    }

    private static BaseBean getResponse(Context context, VComissionCategoryBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, VComissionCategoryBean.class);

        return baseBean;
    }

    private static BaseBean getResponse(Context context, VComissionContentBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, VComissionContentBean.class);

        return baseBean;
    }

    /**
     * Serves STYPE_NEAR_BUY_CATEGORY (13). Like the other overloads, it builds a new Gson per
     * call, so no parser state carries between responses.
     */
    private static BaseBean getResponse(Context context, NearByCategoryBean baseBean, String serverResponse) throws JSONException {
        Gson gson = new GsonBuilder().create();
        baseBean = gson.fromJson(serverResponse, NearByCategoryBean.class);

        return baseBean;
    }

}
