// Stand-in for the Play services credential provider: its result lambdas hand each outcome to the callback.
package androidx.credentials.playservices;

import credentialapi.CredentialCallback;
import credentialcontrollers.CreateController;
import credentialcontrollers.SignInController;
import credentials.ResultInvoker;
import kotlin.jvm.internal.Ref;

public final class CredentialProviderPlayServicesImpl {
    public static void $r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I(CredentialCallback callback, Exception error) {
        callback.onError(error);
    }

    public static void $r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o(CredentialCallback callback, Ref.ObjectRef error) {
        callback.onError(error.element);
    }

    public static void $r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc(SignInController controller, Object outcome) {
        new ResultInvoker(controller.callback).invoke(outcome);
    }

    public static void $r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y(CreateController controller, Object outcome) {
        new ResultInvoker(controller.callback).invoke(outcome);
    }
}
