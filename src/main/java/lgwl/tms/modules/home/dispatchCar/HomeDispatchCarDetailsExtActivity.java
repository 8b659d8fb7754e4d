/*
 * Adds a server call to the receivables confirmation of WaybillDetailsActivity. After the parent
 * handles the confirmed waybills, their ids are sent as one payment-received request through
 * SignApi.
 */
package lgwl.tms.modules.home.dispatchCar;

import app.tms.api.SignApi;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.sign.AMPaymentReceived;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;
import lgwl.tms.modules.waybill.WaybillDetailsActivity;

import toast.ToastUtils2;

public class HomeDispatchCarDetailsExtActivity extends WaybillDetailsActivity {
    @Override
    public void onReceivablesConfirmed(List<VMWaybillInfoNumber> list) {
        super.onReceivablesConfirmed(list);

        AMPaymentReceived amPaymentReceived = new AMPaymentReceived();
        ArrayList<String> waybillIdList = new ArrayList<>();
        // Ids are collected in list order; an empty list still sends a request, with no ids.
        for (VMWaybillInfoNumber item : list) {
            waybillIdList.add(item.getId());
        }
        amPaymentReceived.setWaybillIds(waybillIdList);

        SignApi contentApi = new SignApi(this);
        contentApi.confirmPaymentReceived(this, amPaymentReceived, new SignApi.SignCallback<String>() {
            @Override
            public void onSuccess(SignApi api, String result) {
                ToastUtils2.show(HomeDispatchCarDetailsExtActivity.this.getText(R.string.dialog_feed_back_success));
                removeStateButton("PaymentReceived");
            }

            @Override
            public void onFailure(SignApi api, ApiResult<String> result) {
                // The server message is wrapped in a Throwable so it goes through the shared error
                // handling in onError.
                Throwable t = new Throwable(result.getMsg());
                onError(t);
            }

        });
    }
}
