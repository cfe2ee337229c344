/*
 * Retrofit callback shared by two EQ-square requests and chosen by index. Index 0 handles the EQ
 * history save report and only logs its failures. Every other index handles an EQ delete and shows
 * a result dialog. After a successful delete it reloads the list through the activity's view model
 * with the current category, keyword and filter id.
 */
package com.selviro.velbevan.ui;

import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.response.CommonResponse;
import com.velbevan.audio.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import app.user.viewmodel.EqListViewModel;

/**
 * <p>
 * Response callbacks used by {@code EqSquareActivity}: index 0 reports the EQ history save,
 * any other index handles EQ deletion.
 */
public final class EqSquareCallback implements Callback {
    public final int index;
    public final EqSquareActivity activity;

    public EqSquareCallback(EqSquareActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        switch (this.index) {
            case 0: {
                // History-save failures are only logged, so the user sees nothing.
                LogUtil.error("EqSquareActivity", "reportEqHistorySave error: " + th.getMessage());
                break;
            }
            default: {
                EqSquareActivity eqSquareActivity = activity;
                String error = eqSquareActivity.getString(R.string.zln_delete_eq_failed) + ": " + th.getMessage();
                eqSquareActivity.showResultDialog(false,error,null);
                break;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response result) {
        switch (this.index) {
            case 0: {
                String message;
                // A successful response with a body is logged only if its error code is not 0;
                // error code 0 does nothing.
                if (result.isSuccessful() && result.body() != null) {
                    CommonResponse body = (CommonResponse) result.body();
                    int errorCode = body.getErrorCode();
                    message = body.getMessage();
                    if (errorCode != 0) {
                        LogUtil.error("EqSquareActivity", "reportEqHistorySave failed: " + message);
                    }
                    break;
                } else {
                    // Otherwise the log uses the raw HTTP status, for example "http 500".
                    message = "http " + result.raw().code();
                    LogUtil.error("EqSquareActivity", "reportEqHistorySave failed: " + message);
                    break;
                }
            }
            default: {
                String deleteSuccess;
                EqSquareActivity eqSquareActivity = this.activity;
                // The delete outcome is checked in order: an unsuccessful or bodiless response
                // shows the generic failure string, a non-zero error code shows the server
                // message, and error code 0 shows success and reloads.
                if (!result.isSuccessful() || result.body() == null) {
                    deleteSuccess = eqSquareActivity.getString(R.string.zln_delete_eq_failed);
                    eqSquareActivity.showResultDialog(false, deleteSuccess, null);
                    break;
                } else if (((CommonResponse) result.body()).getErrorCode() != 0) {
                    eqSquareActivity.showResultDialog(false, ((CommonResponse) result.body()).getMessage(), null);
                    break;
                } else {
                    deleteSuccess = eqSquareActivity.getString(R.string.zln_delete_eq_success);
                    eqSquareActivity.showResultDialog(true, deleteSuccess, null);
                    // Reload the list with the current filters after a successful delete.
                    EqListViewModel eqListViewModel = eqSquareActivity.viewModel;
                    eqListViewModel.loadEqList(eqListViewModel.category, eqListViewModel.keyword, eqListViewModel.filterId, true);
                    break;
                }
            }
        }
    }
}
