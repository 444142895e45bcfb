/*
 * Launch screen. Registers for push when no "gcm_key" is stored, then asks the home endpoint for
 * the wheel data. On a good reply it saves the daily spin allowances and the next announcement
 * date to preferences and fills the WheelBean singleton with the slots. Only then does it open
 * SelectionActivity and finish. On a failed request it toasts the response text and stays on this
 * screen.
 */
package com.quavodex.jeet.app.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.volley.Response;
import com.quavodex.jeet.app.Model.SlotBean;
import com.quavodex.jeet.app.Model.WheelBean;
import com.quavodex.jeet.app.Model.WheelDataBean;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.WebService.ApiConstants;
import com.quavodex.jeet.app.WebService.ApiMethods;
import com.quavodex.jeet.app.WebService.ImageRequest;
import com.quavodex.jeet.app.WebService.ServiceResponse;
import com.quavodex.jeet.app.WebService.UpdateListener;
import com.quavodex.jeet.app.gcm.RegisterDeviceToGCMTask;

import java.util.ArrayList;

/**
 * Launcher: registers for push, loads the wheel's slots and spin allowances, then opens the main
 * menu. Without a connection or on an error it tells the user and stays.
 */
public class SplashActivity extends AppBaseActivity {

    /**
     * Receives the home request's result. isSuccess chooses between parsing the body and showing
     * it as an error.
     */
    UpdateListener.onUpdateViewListener mListener = new UpdateListener.onUpdateViewListener() {
        @Override
        public void updateView(String responseString, boolean isSuccess, int reqType) {
            if (isSuccess) {
                // ServiceResponse turns the body into a WheelDataBean. A null result or null slot
                // list ends here without saving anything.
                WheelDataBean wheelData = (WheelDataBean) ServiceResponse.getResponse(
                        mThisActivity, new WheelDataBean(), reqType, responseString);
                if (wheelData == null || wheelData.getSlots() == null) {
                    toastImp(getString(R.string.invalid_json_data));
                    return;
                }
                // Each allowance arrives as text. A non-numeric value makes parseInt throw before
                // later values are saved.
                mPref.putInt("default_spin", Integer.parseInt(wheelData.getDailyFeeSpin()));
                mPref.putInt("add_spin", Integer.parseInt(wheelData.getDailyFreeAddSpin()));
                mPref.putInt("share_spin", Integer.parseInt(wheelData.getSharingFreeSpin()));
                mPref.putString("next_announcment_date", wheelData.getNextAnnouncementDate());
                // The wheel is filled before the next screen starts, so the WheelBean arrays exist
                // when that screen reads them.
                fillWheel(wheelData.getSlots());
                startActivity(new Intent(mThisActivity, SelectionActivity.class));
                // Finishing keeps the splash out of the back stack.
                finish();
            } else {
                toastImp(responseString);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Utilities.addScreenViewAnalytic(getString(R.string.splash_screen));
        // Push registration runs only while no key is stored, so once a key exists later launches
        // skip it.
        if (mPref.getString("gcm_key") == null) {
            new RegisterDeviceToGCMTask(this).execute();
        }
        // The home request starts on every launch, whether or not push registration was needed.
        ApiMethods.requestForResponse(ApiMethods.getHomeUrl(), ApiConstants.STYPE_HOME, mListener,
                null, false, this);
    }

    /**
     * One WheelBean entry per slot, as WheelActivity.fetchData fills them; every slot starts with
     * the question-mark image and a prize slot's own image replaces it when it arrives.
     */
    private void fillWheel(ArrayList<SlotBean> slots) {
        // Every WheelBean array gets exactly n entries, one per slot, in the server's order.
        int n = slots.size();
        // 100 dp in pixels; at density 2.0 this is 200, so each slot image is 200 x 200.
        final int size = Utilities.dpToPx(100);
        WheelBean wheel = WheelBean.getInstance();
        // The same array object is set on WheelBean, so images that load later show up there
        // without a second set call.
        final Bitmap[] images = new Bitmap[n];
        wheel.setWheelImages(images);
        wheel.setWheelImageValues(new int[n]);
        wheel.setWheelImageId(new String[n]);
        wheel.setWheelImageTitle(new String[n]);
        wheel.setWheelImageDetailImage(new String[n]);
        wheel.setWheelImagePrize(new int[n]);
        wheel.setWheelImageDesc(new String[n]);
        // One scaled question-mark bitmap is shared by every slot until a slot's own image
        // replaces it.
        Bitmap ques = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(getResources(), R.drawable.slot_ques), size, size, false);
        for (int i = 0; i < n; i++) {
            // A final copy of the index, so each download callback writes to its own slot.
            final int slotIndex = i;
            SlotBean slotData = slots.get(i);
            wheel.getWheelImageId()[i] = slotData.getSlotId();
            wheel.getWheelImageTitle()[i] = slotData.getSlotTitle();
            images[i] = ques;
            wheel.getWheelImageDetailImage()[i] = slotData.getSlotDetailImage();
            // The prize is trimmed before parsing, so " 1 " gives 1. Text that is not a number
            // throws and stops the fill.
            wheel.getWheelImagePrize()[i] = Integer.parseInt(slotData.getSlotPrize().trim());
            wheel.getWheelImageDesc()[i] = slotData.getSlotDescription();
            // Only slots whose prize text is "1" start an image download. Other slots keep the
            // question mark.
            if (slotData.getSlotPrize().trim().equals("1")) {
                // Downloads are capped at 1000 x 1000 and decoded as RGB_565. With a null error
                // listener, a failed download leaves the question mark.
                ImageRequest.getInstance(this).addToRequestQueue(new com.android.volley.toolbox.ImageRequest(
                        slotData.getSlotImage(),
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {
                                // Scales to the same size as the question mark, so every slot
                                // image is the same size.
                                images[slotIndex] = Bitmap.createScaledBitmap(response, size, size, false);
                            }
                        }, 1000, 1000, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, null));
            }
        }
    }
}
