// Stand-in for the app's own backend (see stubs/server/README.md): the sign random (base_host, TLS).
package stub.backend;

import static stub.backend.Router.Access.PUBLIC;

/** GET /api/v1/security/sign/random: only over TLS, as the app forces https for it. */
final class SecurityApi implements Api {
    @Override
    public void register(Router r, Backend b) {
        r.get("/api/v1/security/sign/random", PUBLIC, req -> {
            if (!req.secure) throw new ApiError(ApiError.FAILURE, "请使用https访问", null, 403);
            return b.security().newRandom();
        });
    }
}
