package policy;

import eu.dorrivik.service2.response.GetPasswordPolicyReponse;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;

import result.PasswordPolicyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the server's password policy to the screen that asked for it. On failure the screen keeps
 * no policy and checks new passwords with its own fallback rule.
 */
public final class PasswordPolicyCallback implements Callback<GetPasswordPolicyReponse> {

    /**
     * Only one of the two screen fields is set, by whichever constructor was used; the other stays
     * null.
     */
    public ChangePasswordActivity changePasswordActivity;
    public RegisterActivity registerActivity;

    public PasswordPolicyCallback(ChangePasswordActivity activity) {
        this.changePasswordActivity = activity;
    }

    public PasswordPolicyCallback(RegisterActivity activity) {
        this.registerActivity = activity;
    }

    @Override
    public void onResponse(Call<GetPasswordPolicyReponse> call, Response<GetPasswordPolicyReponse> response) {
        // A result is made for every HTTP answer, errors included. body() is null for a non-2xx
        // code, so the result then holds no policy but is still non-null.
        PasswordPolicyResult result = new PasswordPolicyResult(response);
        if (changePasswordActivity != null) {
            changePasswordActivity.passwordPolicy = result;
        } else if (registerActivity != null) {
            registerActivity.passwordPolicyHolder = result;
        }
    }

    /**
     * The screen's field stays null, so anything waiting for a non-null policy keeps waiting.
     */
    @Override
    public void onFailure(Call<GetPasswordPolicyReponse> call, Throwable t) {
    }
}
