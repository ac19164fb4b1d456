package unnamed;

import java.net.SocketAddress;
import java.net.UnknownHostException;

/**
 * Resolves a socket address.
 */
public interface AddressResolver {

    /**
     * Resolves the passed in address.
     *
     * @param unresolvedAddress the unresolved address
     * @return the resolved address
     * @throws UnknownHostException if the address cannot be resolved
     */
    ResolvedAddress resolveAddress(SocketAddress unresolvedAddress)
            throws UnknownHostException;
}
