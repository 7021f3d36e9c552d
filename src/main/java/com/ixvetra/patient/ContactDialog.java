/*
 * Shows a title-less dialog with two icons that each hand the user off to an outside app to reach
 * support. The email icon builds a message whose subject carries the patient's name and mobile
 * number read from the PrefsStore, and the other icon opens a chat with a fixed number in a
 * messaging app. onCreate makes the dialog the click listener for both icons, and onClick routes
 * by view id before dismissing the dialog.
 */
package com.ixvetra.patient;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixvetra.patient.session.PrefsStore;
import com.ixvetra.pregnomy.R;

public class ContactDialog extends Dialog implements android.view.View.OnClickListener{

    /**
     * Read only when an email is built, so the subject reflects whatever the store returns at
     * click time, not when the dialog was created.
     */
    private PrefsStore patient;
    public Activity activity;
    public ImageView whatsAppIcon , emailIcon;


    public ContactDialog(Activity activity, PrefsStore patient){
        super(activity);
        this.activity = activity;
        this.patient = patient;
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email rather than every
        // app that accepts ACTION_SEND.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "care@support.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT,"[URGENT] Name: "+patient.getPatientName()+", Mobile Number: "+patient.getPatientMobile()+" - ERT Assistance");
        intent.putExtra(Intent.EXTRA_TEXT, " ");
        try {
            // Wrapping the intent in a chooser lets the user pick a mail app; if nothing can take
            // it, the launch throws and a short toast is shown instead.
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

    private void openWhatsApp(){
        String smsNumber = "+910000000000";
        // ACTION_SENDTO with an "smsto:" URI, combined with setPackage, asks that single app to
        // open a conversation with this number.
        Uri sendTo = Uri.parse("smsto:" + smsNumber);
        try{
            Intent intent = new Intent(Intent.ACTION_SENDTO, sendTo);
            intent.setPackage("com.whatsapp");
            activity.startActivity(intent);
        }catch (Exception e){
            // If the first package cannot take the intent, the same URI is retried with a second
            // package; the toast appears only when both launches fail.
            try{
                Intent intent = new Intent(Intent.ACTION_SENDTO, sendTo);
                intent.setPackage("com.whatsapp.w4b");
                activity.startActivity(intent);
            }catch (Exception ex){
                Toast.makeText(activity, "Whatsapp not installed in your phone", Toast.LENGTH_SHORT).show();
            }

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_Email : dismiss(); sendEmail();
                break;
            case R.id.whats_App : openWhatsApp();
                break;
        }
        // Runs after every click, including ids that match neither case.
        dismiss();

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws because window features are
        // already fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog1);

        // Both ids must exist in custom_dialog1; otherwise findViewById returns null and setting
        // the listener below throws a NullPointerException.
        whatsAppIcon = (ImageView)findViewById(R.id.whats_App);
        emailIcon = (ImageView)findViewById(R.id.btn_Email);
        whatsAppIcon.setOnClickListener(this);
        emailIcon.setOnClickListener(this);
    }

}
