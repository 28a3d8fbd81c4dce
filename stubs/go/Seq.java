// Stand-in for gomobile's go.Seq, the Go bridge of the proxy core (built from Go, not served by any
// registry). Only the type that the core's objects carry.
package go;

public abstract class Seq {
    /** An object that lives on the core's side. */
    public interface Proxy {
    }
}
