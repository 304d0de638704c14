package signincodec;

public class SignInCodec extends gmsclient.ParcelCodec {
}
