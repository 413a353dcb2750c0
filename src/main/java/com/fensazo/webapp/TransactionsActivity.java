/*
 * Fetches one transaction's receipt from the server and renders it, switching the screen among
 * loading, error, no-data and detail states. onCreate reads the txn_id, service_id and token
 * extras, wires the buttons, then starts getTransactionDetails. Its callback runs on the main
 * thread and hands the data to showDetails, which subclasses extend. checkStatus asks for a fresh
 * status and then repeats the same fetch, so showDetails can run more than once and clears every
 * list it fills.
 */
package com.fensazo.webapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fensazo.webapp.api.ApiClient;
import com.fensazo.webapp.databinding.ActivityTransactionsBinding;
import com.fensazo.webapp.databinding.MinistatementRowItemBinding;
import com.fensazo.webapp.helper.MyHelper;
import com.fensazo.webapp.models.AepsMiniStatementModel;
import com.fensazo.webapp.models.CheckStatusRequest;
import com.fensazo.webapp.models.CheckStatusResponse;
import com.fensazo.webapp.models.PaymentDetails;
import com.fensazo.webapp.models.TransactionDetailsRequest;
import com.fensazo.webapp.models.TransactionDetailsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The receipt of one transaction, asked from the server by the extras txn_id, service_id and
 * token. DigitalServiceTransactionsActivity is this screen plus the status log.
 */
public class TransactionsActivity extends AppCompatActivity {

    /**
     * Bound to whichever layout inflateRoot gives: the digital-service layout holds every view of
     * activity_transactions under the same ids, so this one binding serves both screens.
     */
    protected ActivityTransactionsBinding binding;
    /**
     * Read once from the intent in onCreate and reused by both the details request and the
     * check-status request; each is null when its extra is absent.
     */
    private String txnId, serviceId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflateRoot is a hook where a subclass returns its own layout. The binding is then bound
        // onto that root, so this call must come before bind.
        View root = inflateRoot();
        setContentView(root);
        // The generated bind fails when the root lacks any required view of activity_transactions,
        // so a replacement layout must keep every id.
        binding = ActivityTransactionsBinding.bind(root);

        MyHelper.setStatusBarColor(this);

        Intent intent = getIntent();
        txnId = intent.getStringExtra("txn_id");
        serviceId = intent.getStringExtra("service_id");
        token = intent.getStringExtra("token");

        binding.homeBtn.setOnClickListener(view -> MyHelper.goBackHome(this));
        binding.returnHomeBtn.setOnClickListener(view -> MyHelper.goBackHome(this));
        binding.returnHomeBtn2.setOnClickListener(view -> MyHelper.goBackHome(this));
        binding.checkStatusBtn.setOnClickListener(view -> checkStatus());
        binding.shareBtn.setOnClickListener(view -> MyHelper.shareViewImage(this, binding.transactionDetailsLayout));
        binding.printBtn.setOnClickListener(view -> MyHelper.printViewImage(this, binding.transactionDetailsLayout, "Receipt " + txnId));
        // Each tap flips the complaint text: visible goes to gone, and anything else goes to
        // visible.
        binding.complaintBtn.setOnClickListener(view -> binding.complaintInfo.setVisibility(
                binding.complaintInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        // Started after the listeners are set, so the first state shown is the loading layout.
        getTransactionDetails();
    }

    /**
     * Default root for the plain receipt; a subclass overrides it with a layout that holds the
     * same ids.
     */
    protected View inflateRoot() {
        return ActivityTransactionsBinding.inflate(getLayoutInflater()).getRoot();
    }

    private void getTransactionDetails() {
        // Every fetch, including the one after checkStatus, starts by hiding the receipt behind
        // the loading layout.
        showState(binding.loadingLayout);

        TransactionDetailsRequest request = new TransactionDetailsRequest(token, txnId, serviceId);
        Call<TransactionDetailsResponse> call = ApiClient.getInstance().getApi().getTransactionDetails(request);
        call.enqueue(new Callback<TransactionDetailsResponse>() {
            @Override
            public void onResponse(Call<TransactionDetailsResponse> call, Response<TransactionDetailsResponse> response) {
                // body() is null for a non-2xx reply or an empty body, so both fall to the generic
                // error.
                TransactionDetailsResponse body = response.body();
                // The cases are checked in order: no body, a refusal with its message, success
                // without data, and then the receipt with its bottom menu.
                if (body == null) {
                    showError("Something went wrong....");
                } else if (!body.isSuccess()) {
                    showError(body.getMessage());
                } else if (body.getData() == null) {
                    showState(binding.noDataLayout);
                } else {
                    showState(binding.transactionDetailsLayout, binding.bottomMenu);
                    showDetails(body.getData());
                }
            }

            @Override
            public void onFailure(Call<TransactionDetailsResponse> call, Throwable t) {
                // Network or conversion failures land here; a throwable without a message leaves
                // the error text empty.
                showError(t.getMessage());
            }
        });
    }

    /**
     * Shows the given views and hides the other states of the screen.
     */
    private void showState(View... visible) {
        // Every state view is listed so all can be hidden first; for example
        // showState(transactionDetailsLayout, bottomMenu) leaves exactly those two visible.
        View[] states = {binding.loadingLayout, binding.errorLayout, binding.noDataLayout,
                binding.transactionDetailsLayout, binding.bottomMenu};
        for (View state : states) {
            state.setVisibility(View.GONE);
        }
        for (View view : visible) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void showError(String message) {
        binding.errorText.setText(message);
        showState(binding.errorLayout);
    }

    protected void showDetails(PaymentDetails details) {
        // Matching ignores case: "success" or "SUCCESS" give the check and "failed" the cross.
        // Anything else, including null, falls to pending.
        String status = details.getStatus();
        binding.statusValue.setText(status);
        int icon, color;
        String title;
        if ("Success".equalsIgnoreCase(status)) {
            icon = R.drawable.ic_check_circle;
            color = R.color.success;
            title = "Transaction Successful";
        } else if ("Failed".equalsIgnoreCase(status)) {
            icon = R.drawable.ic_close_circle;
            color = R.color.failed;
            title = "Transaction Failed";
        } else {
            icon = R.drawable.ic_baseline_hourglass_top_24;
            color = R.color.on_hold;
            title = "Transaction Pending";
        }
        binding.statusIcon.setImageResource(icon);
        // One colour resource tints the icon and colours the title, so both match the status.
        binding.statusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, color)));
        binding.statusTitle.setText(title);
        binding.statusTitle.setTextColor(ContextCompat.getColor(this, color));

        // Only an explicit false hides the amount; an absent flag keeps it shown.
        binding.amountRow.setVisibility(Boolean.FALSE.equals(details.getAmount_visibility()) ? View.GONE : View.VISIBLE);
        // An empty key name keeps whatever label the row already shows; the order id label below
        // follows the same rule.
        if (!TextUtils.isEmpty(details.getAmount_key_name())) {
            binding.amountLabel.setText(details.getAmount_key_name());
        }
        binding.amountValue.setText(details.getAmount());

        if (!TextUtils.isEmpty(details.getOrderIdKeyName())) {
            binding.orderIdLabel.setText(details.getOrderIdKeyName());
        }
        binding.orderIdValue.setText(details.getOrderId());
        binding.dateValue.setText(details.getCreatedAt());

        // Cleared before refilling because checkStatus reloads. Rows follow the iteration order of
        // the map the parser built.
        binding.dynamicParamsContainer.removeAllViews();
        Map<String, String> params = details.getParams();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                binding.dynamicParamsContainer.addView(paramRow(param.getKey(), param.getValue()));
            }
        }

        loadLogo(binding.companyLogo, details.getCompany_logo());
        loadLogo(binding.categoryLogo, details.getCategory_logo());
        loadLogo(binding.operatorLogo, details.getOperator_logo());
        binding.operatorText.setText(details.getOperator_text());
        // The operator row hides only when both its text and logo are empty; either one keeps it
        // shown.
        binding.operatorLogoLayout.setVisibility(TextUtils.isEmpty(details.getOperator_text())
                && TextUtils.isEmpty(details.getOperator_logo()) ? View.GONE : View.VISIBLE);

        // The complaint text stays folded until complaintBtn opens it.
        String complaint = details.getComplaint_info();
        binding.complaintInfo.setText(complaint);
        binding.complaintBtn.setVisibility(TextUtils.isEmpty(complaint) ? View.GONE : View.VISIBLE);
        // With no complaint text the info is forced closed too, so text left open from an earlier
        // load does not stay visible.
        if (TextUtils.isEmpty(complaint)) {
            binding.complaintInfo.setVisibility(View.GONE);
        }

        // Cleared for the same reload reason; a null statement hides the section, while an empty
        // one shows it with no rows.
        binding.aepsMiniStatementListContainer.removeAllViews();
        List<AepsMiniStatementModel> miniStatement = details.getMiniStatement();
        binding.aepsMiniStatement.setVisibility(miniStatement == null ? View.GONE : View.VISIBLE);
        if (miniStatement != null) {
            for (AepsMiniStatementModel row : miniStatement) {
                MinistatementRowItemBinding item = MinistatementRowItemBinding.inflate(getLayoutInflater(), binding.aepsMiniStatementListContainer, true);
                item.tvDate.setText(row.getDate());
                item.tvNarration.setText(row.getNarration());
                item.tvType.setText(row.getType());
                item.tvAmount.setText(row.getAmount());
            }
        }
    }

    /**
     * One key and value row of params, styled like the layout's own rows.
     */
    private View paramRow(String key, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Converts 6 dp to pixels; at a density of 2.0 the padding is 12 px above and below.
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);

        TextView keyView = new TextView(this);
        keyView.setText(key);
        keyView.setTextColor(ContextCompat.getColor(this, R.color.text_secondary));
        // Width 0 with weight 1 on both views splits the row into equal halves, with the key on
        // the left and the value right-aligned.
        row.addView(keyView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setGravity(Gravity.END);
        valueView.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
        row.addView(valueView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private void loadLogo(ImageView imageView, String url) {
        // An empty or null URL hides the image, so no blank space is left. A URL shows it again,
        // since the same views are reused across reloads.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // The application context keeps the load from being tied to this activity's lifecycle.
        Glide.with(getApplicationContext()).load(url).into(imageView);
    }

    /**
     * Asks the server for the transaction's current status, shows its answer, then reloads the
     * receipt so it shows that status too.
     */
    private void checkStatus() {
        // A fresh dialog on each tap, dismissed in both callbacks.
        Dialog progress = new Dialog(this);
        MyHelper.showLoading(progress);

        Call<CheckStatusResponse> call = ApiClient.getInstance().getApi().checkTransactionStatus(new CheckStatusRequest(token, txnId));
        call.enqueue(new Callback<CheckStatusResponse>() {
            @Override
            public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                progress.dismiss();
                CheckStatusResponse body = response.body();
                if (body == null) {
                    // With no body there is no reload, so the receipt stays as it was.
                    MyHelper.showModel(TransactionsActivity.this, "Failed", "Something went wrong....");
                    return;
                }
                // showModel needs a status; a refusal may come without one.
                String status = body.isSuccess() && body.getStatus() != null ? body.getStatus() : "Failed";
                MyHelper.showModel(TransactionsActivity.this, status, body.getMessage());
                // The receipt is reloaded after any answer with a body, refusals included.
                getTransactionDetails();
            }

            @Override
            public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                progress.dismiss();
                // A network failure shows a Failed dialog and does not reload the receipt.
                MyHelper.showModel(TransactionsActivity.this, "Failed", t.getMessage());
            }
        });
    }
}
