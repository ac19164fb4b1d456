/*
 * Encodes objects to protobuf bytes through one shared ProtobufEncoder, built at class load with
 * ProtoEncoderConfig.CONFIG.
 */
package unnamed;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ProtoEncoding {
    private static final ProtobufEncoder encoder = ProtobufEncoder.builder()
            .configureWith(ProtoEncoderConfig.CONFIG)
            .build();


    public static byte[] encode(Object instance) {
        return encoder.encode(instance);
    }
}
