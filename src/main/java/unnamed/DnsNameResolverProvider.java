/*
 * Provides gRPC name resolvers for targets that use the dns scheme. b builds a DnsNameResolver
 * from the URI authority, the path without its leading slash, the given arguments, a shared
 * executor and a default time source. For any other scheme, b returns null.
 */
package unnamed;

import io.grpc.t;
import io.grpc.u;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;

public final class DnsNameResolverProvider extends u {
    private static final boolean isAndroid = io.grpc.l.a(DnsNameResolverProvider.class.getClassLoader());

    public static final int DEFAULT_PORT = 0;

    @Override
    public String a() {
        return "dns";
    }

    @Override
    public t b(URI uri, t.a args) {
        if ("dns".equals(uri.getScheme())) {
            String path = (String) Preconditions2.checkNotNull(uri.getPath(), "targetPath");
            // A path of /host:443 passes this check and yields the target host:443, while a path
            // without the slash is rejected.
            Preconditions2.checkArgument(path.startsWith("/"), "the path component (%s) of the target (%s) must start with '/'", path, uri);
            return new DnsNameResolver(uri.getAuthority(), path.substring(1), args, SharedResources.EXECUTOR, TimeSources.defaultSupplier(), isAndroid);
        }
        return null;
    }

    @Override
    public Collection c() {
        // Reports InetSocketAddress as the only address type this provider produces.
        return Collections.singleton(InetSocketAddress.class);
    }

    @Override
    protected boolean e() {
        return true;
    }

    @Override
    public int f() {
        return 5;
    }
}
