// Stand-in for the app's own backend (see stubs/server/README.md): one area of endpoints.
package stub.backend;

/** An area of the backend (accounts, workbench, ...): registers its endpoints on the router. */
public interface Api {
    void register(Router r, Backend b);
}
