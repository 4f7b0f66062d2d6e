/*
 * Contract for a member screen: show member data, cards, phone text, an empty state or an error,
 * and toggle loading. It also supplies login, refresh, token, request-code and activity-result
 * hooks for its presenter-side code to call.
 */
package zenmetix;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.VipMemberDataRoot;

import java.util.ArrayList;

public interface VipMemberView {

    void showMemberData(@NonNull VipMemberDataRoot data);

    void showErrorMessage(@NonNull String message);

    void setLoadingVisible(boolean isShow);

    void onActivityResultHandled(int requestCode, int resultCode, @Nullable Intent data);

    int getRequestCode();

    void startLoginFlow(@NonNull Context context);

    void refreshData();

    String getMemberToken();

    void showPhoneNumber(@NonNull String phoneMsg);

    void showCardList(@NonNull ArrayList cardData);

    void showEmptyState();
}
