package inappupdate.updateimmediate.updateflexible;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Runs the Play in-app update flow of the type asked for in the extra "key" (a {@link Type}).
 * It returns RESULT_OK when the update goes ahead. Every other outcome returns RESULT_CANCELED;
 * only a refused IMMEDIATE update, which that type makes mandatory, adds "from" = 123456, on which
 * the caller closes.
 */
public class InAppUpdate extends AppCompatActivity {

    private static final int REFUSED_MANDATORY_UPDATE = 123456;
    private static final int REQUEST_UPDATE = 530;

    private AppUpdateManager appUpdateManager;
    private int updateType;

    private final InstallStateUpdatedListener installListener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showInstallPrompt();
        } else if (state.installStatus() == InstallStatus.FAILED
                || state.installStatus() == InstallStatus.CANCELED) {
            finishWith(RESULT_CANCELED, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateType = getIntent().getSerializableExtra("key") == Type.IMMEDIATE
                ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(this::startUpdate)
                .addOnFailureListener(e -> finishWith(RESULT_CANCELED, false));
    }

    private void startUpdate(AppUpdateInfo info) {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
                || !info.isUpdateTypeAllowed(updateType)) {
            finishWith(RESULT_CANCELED, false);
            return;
        }
        if (updateType == AppUpdateType.FLEXIBLE) {
            appUpdateManager.registerListener(installListener);
        }
        try {
            appUpdateManager.startUpdateFlowForResult(info, updateType, this, REQUEST_UPDATE);
        } catch (Exception e) {
            finishWith(RESULT_CANCELED, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_UPDATE) return;
        if (resultCode != RESULT_OK) {
            finishWith(RESULT_CANCELED, updateType == AppUpdateType.IMMEDIATE);
        } else if (updateType == AppUpdateType.IMMEDIATE) {
            finishWith(RESULT_OK, false);
        }
        // An accepted flexible update downloads in the background; the install prompt follows.
    }

    /**
     * Asks whether to install the downloaded flexible update now (the app restarts) or later.
     */
    private void showInstallPrompt() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(R.string.app_name);
        ((TextView) dialog.findViewById(R.id.txt_message)).setText("An update has been downloaded.");
        TextView later = dialog.findViewById(R.id.txt_neg);
        later.setText("Later");
        later.setBackgroundResource(R.drawable.negative_text_button_bg_press_unpress);
        later.setOnClickListener(v -> {
            dialog.dismiss();
            finishWith(RESULT_OK, false);
        });
        TextView install = dialog.findViewById(R.id.txt_pos);
        install.setText("Install");
        install.setBackgroundResource(R.drawable.positive_text_button_bg_press_unpress);
        install.setOnClickListener(v -> {
            dialog.dismiss();
            appUpdateManager.completeUpdate();
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, false);
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(installListener);
        super.onDestroy();
    }

    private void finishWith(int resultCode, boolean refusedMandatory) {
        Intent data = new Intent();
        if (refusedMandatory) {
            data.putExtra("from", REFUSED_MANDATORY_UPDATE);
        }
        setResult(resultCode, data);
        finish();
    }
}
