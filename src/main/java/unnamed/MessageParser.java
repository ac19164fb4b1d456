/*
 * Declares two ways to parse a message from a source with a registry, delimited or whole, each
 * throwing InvalidProtocolBufferException on failure.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

public interface MessageParser {
    Object parseDelimitedFrom(com.google.protobuf.i source, com.google.protobuf.o registry) throws InvalidProtocolBufferException;

    Object parseFrom(com.google.protobuf.i source, com.google.protobuf.o registry) throws InvalidProtocolBufferException;
}
