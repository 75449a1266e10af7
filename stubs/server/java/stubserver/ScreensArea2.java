package stubserver;

import java.security.SecureRandom;

/**
 * The stand-in server's endpoints for the screens of issue 37's second part: the POD login page,
 * which sends the web view on to the app's return address with a one-time code (made and logged).
 */
final class ScreensArea2 implements Area {

    private static final String BASE = "https://app.maps.example/";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Routes routes, City city) {
        routes.get("pod/redirect-to-pod", request -> {
            String code = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
            StandInServer.log("POD login code: " + code);
            return Reply.bytes(302, "text/plain", new byte[0]).header("Location", BASE + "pod/return?code=" + code);
        });
    }
}
