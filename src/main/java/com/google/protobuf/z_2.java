/*
 * Implements a protocol buffer message with two scalar fields: an int64 seconds value (field 1)
 * and an int32 nanos value (field 2). The message itself only reads, serializes, compares and
 * hashes these values; its nested Builder is the only way to set them. Parsing flows from PARSER
 * into a fresh Builder, whose mergeFrom reads wire tags, and then buildPartial copies only the
 * fields the builder marked as set into a new message. Serialized size and hash code are cached on
 * the message after the first computation. The shared DEFAULT_INSTANCE, with both fields zero,
 * acts as the empty prototype for new builders and as a shortcut in merging.
 */
package com.google.protobuf;

import java.io.IOException;

/* Protocol Buffer generated classes */
public final class z_2 extends GeneratedMessageV3
        implements TimestampOrBuilder {
    /**
     * Shared instance with both fields zero, created in the static block; toBuilder and
     * Builder.mergeFrom compare against it by identity, not by value.
     */
    private static final z_2 DEFAULT_INSTANCE;
    // field 1 (int64)
    private long seconds_;
    // field 2 (int32)
    private int nanos_;
    // memoized result of isInitialized(): -1 unknown, 0 false, 1 true
    private byte memoizedIsInitialized;

    @Override
    public int getNanos() {
        return this.nanos_;
    }

    @Override
    public long getSeconds() {
        return this.seconds_;
    }


    /**
     * Used for DEFAULT_INSTANCE and by newInstance; it explicitly zeroes both fields and marks
     * initialization as not yet checked.
     */
    private z_2() {
        this.memoizedIsInitialized = -1;
        this.seconds_ = 0;
        this.nanos_ = 0;
    }

    /**
     * Leaves seconds_ and nanos_ at their Java default of zero; Builder.buildPartial0 then
     * overwrites only the fields whose bits are set in the builder.
     */
    private z_2(GeneratedMessageV3.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    @Override
    protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter param) {
        return new z_2();
    }

    public static z_2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (z_2) PARSER.parseFrom(data);
    }

    /**
     * The message has no required fields, so the first call turns the unchecked state -1 into 1
     * and returns true; nothing in this class sets the value to 0.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Fields equal to zero are skipped, so the default value costs no bytes; for example seconds 0
     * and nanos 5 writes only tag 16 followed by the varint 5, then any unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        long firstVal = this.seconds_;
        if (firstVal != 0L) {
            output.writeInt64(1, firstVal);
        }

        int secondVal = this.nanos_;
        if (secondVal != 0) {
            output.writeInt32(2, secondVal);
        }

        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int resultSize;
        // A memoizedSize of -1 means not yet computed; the computed total is stored below and
        // reused on later calls.
        int size = this.memoizedSize;
        if (size != -1) {
            resultSize = size;
        } else {
            resultSize = 0;
            long firstVal = this.seconds_;
            if (firstVal != 0L) {
                // For example seconds 1 gives one tag byte plus one varint byte, so 2 bytes; a
                // zero field adds nothing, matching what writeTo skips.
                resultSize += CodedOutputStream.computeInt64Size(1, firstVal);
            }

            int secondVal = this.nanos_;
            if (secondVal != 0) {
                resultSize += CodedOutputStream.computeInt32Size(2, secondVal);
            }

            resultSize += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = resultSize;
        }

        return resultSize;
    }

    /**
     * Two messages are equal when seconds, nanos and unknown fields all match; any object that is
     * not a z_2 is handed to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof z_2)) {
            return super.equals(obj);
        } else {
            z_2 other = (z_2)obj;
            if (getSeconds() != other.getSeconds()) {
                return false;
            } else if (getNanos() != other.getNanos()) {
                return false;
            } else {
                return this.getUnknownFields().equals(other.getUnknownFields());
            }
        }
    }

    @Override
    public int hashCode() {
        // A cached value of 0 is treated as not yet computed.
        int memoizedHashCode = this.memoizedHashCode;
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        } else {
            int resultHashCode = 779;
            // Each step below mixes a field number with its value (multipliers 37 and 53), then
            // the unknown fields with 29, so equal messages per equals get equal hashes.
            resultHashCode += getDescriptor().hashCode();
            resultHashCode = resultHashCode * 37 + 1;
            // Internal.hashLong folds the 64-bit seconds value into an int before mixing.
            resultHashCode = resultHashCode * 53 + Internal.hashLong(getSeconds());
            resultHashCode = resultHashCode * 37 + 2;
            resultHashCode = resultHashCode * 53 + getNanos();
            resultHashCode = resultHashCode * 29 + this.getUnknownFields().hashCode();
            this.memoizedHashCode = resultHashCode;
            return resultHashCode;
        }
    }

    @Override
    public Builder toBuilder() {
        // The default instance gets a fresh builder, because merging it would copy nothing: mergeFrom
        // returns at once for the default instance.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a new, empty Builder, so this always starts
        // with both fields zero and no bits set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(z_2 prototype) {
        // Only the prototype's nonzero fields are copied, along with its unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public z_2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static z_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return TimestampProto.internal_static_google_protobuf_Timestamp_fieldAccessorTable
                .ensureFieldAccessorsInitialized(z_2.class, z_2.Builder.class);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TimestampProto.internal_static_google_protobuf_Timestamp_descriptor;
    }

    static {
        DEFAULT_INSTANCE = new z_2();
    }

    public static Parser parser() {
        return PARSER;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }


    /**
     * Parses by merging the input into a fresh Builder; on any failure the exception carries
     * buildPartial of whatever was read before the error, so callers can inspect the partial
     * message.
     */
    private static final  Parser PARSER = new AbstractParser() {
        @Override
        public z_2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            z_2.Builder builder = z_2.newBuilder();

            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                throw invalidProtocolBufferException.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException uninitializedMessageException) {
                // An uninitialized-message failure is converted so callers of the parser only see
                // InvalidProtocolBufferException.
                throw uninitializedMessageException.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException ioException) {
                throw (new InvalidProtocolBufferException(ioException)).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check, which never fails for this message
            // anyway.
            return builder.buildPartial();
        }
    };

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements TimestampOrBuilder {

        // bit 1: field 1 set, bit 2: field 2 set
        private int bitField0_;
        /**
         * Builder-side copies of the message fields; they reach a message only through
         * buildPartial0 and only when their bit in bitField0_ is set.
         */
        private long seconds_;
        private int nanos_;

        /**
         * Copies each field whose set bit is on; for example bitField0_ of 2 copies only nanos_,
         * leaving result.seconds_ at zero.
         */
        private void buildPartial0(z_2 result) {
            int bitField0 = this.bitField0_;

            if ((bitField0 & 1) != 0) {
                result.seconds_ = this.seconds_;
            }

            if ((bitField0 & 2) != 0) {
                result.nanos_ = this.nanos_;
            }

        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.addRepeatedField(field, value);
        }

        @Override
        public z_2 build() {
            // Throws if the built message reports itself uninitialized; with no required fields
            // this returns the buildPartial result.
            z_2 result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        @Override
        public z_2 buildPartial() {
            z_2 result = new z_2(this);
            int bitField0 = this.bitField0_;
            // When no field was ever set, the copy is skipped and the result keeps both fields at
            // zero.
            if (bitField0 != 0) {
                this.buildPartial0(result);
            }

            // Notifies the base builder that a message was produced from its current state.
            this.onBuilt();
            return result;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return TimestampProto.internal_static_google_protobuf_Timestamp_descriptor;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder)super.clearField(field);
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return TimestampProto.internal_static_google_protobuf_Timestamp_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(z_2.class, z_2.Builder.class);
        }

        @Override
        public Builder clone() {
            return (Builder)super.clone();
        }

        @Override
        public z_2 getDefaultInstanceForType() {
            return z_2.getDefaultInstance();
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected up front, before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                boolean done = false;

                try {
                    while (!done) {
                        int tag = input.readTag();
                        // A tag of 0 means the end of the input was reached.
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 8) {
                            this.seconds_ = input.readInt64();
                            this.bitField0_ |= 1;
                        } else if (tag == 16) {
                            this.nanos_ = input.readInt32();
                            this.bitField0_ |= 2;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the parse error only wraps one.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so the builder reports a change for fields
                    // already merged.
                    this.onChanged();
                }

                return this;
            }
        }

        @Override
        public Builder mergeFrom(Message other) {
            // A z_2 source goes through the typed merge below; any other message is merged by the
            // superclass through its descriptors.
            if (other instanceof z_2) {
                return this.mergeFrom((z_2)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.mergeUnknownFields(unknownFields);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder)super.setField(field, value);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        public Builder mergeFrom(z_2 other) {
            // Merging the default instance changes nothing and does not notify listeners.
            if (other == z_2.getDefaultInstance()) {
                return this;
            } else {
                // Zero-valued fields in the source are not copied, so merging can never reset a
                // nonzero builder field back to zero.
                if (other.getSeconds() != 0L) {
                    this.setSeconds(other.getSeconds());
                }

                if (other.getNanos() != 0) {
                    this.setNanos(other.getNanos());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        @Override
        public long getSeconds() {
            return this.seconds_;
        }

        @Override
        public int getNanos() {
            return this.nanos_;
        }

        /**
         * Marks field 2 as set so buildPartial copies it, even when the value is zero, and reports
         * the change.
         */
        public Builder setNanos(int value) {
            this.nanos_ = value;
            this.bitField0_ |= 2;
            this.onChanged();
            return this;
        }

        /**
         * Marks field 1 as set so buildPartial copies it, even when the value is zero, and reports
         * the change.
         */
        public Builder setSeconds(long value) {
            this.seconds_ = value;
            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder)super.setUnknownFields(unknownFields);
        }
    }
}
