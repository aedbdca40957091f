// Stands in for Firebase encoders' proto enum contract (com.google.firebase.encoders.proto.ProtoEnum),
// which is not served here: an enum that has a wire number.
package proto;

public interface ProtoEnum {
    int getNumber();
}
