/*
 * Builds message serializers by looking up per-class factory info in a composite of the shared
 * MessageInfoFactory and a no-op provider. The constructor fixes that composite once;
 * createSerializer then returns a ManifestSchema when the looked-up info reports proto2, and a
 * full MessageSchema otherwise.
 */
package unnamed;

import java.nio.charset.Charset;

public final class MessageSchemaFactory implements MessageFactory {
    public static final ObjectProvider NO_OP_FACTORY = new NoOpObjectProvider();
    public final ObjectProvider factories;

    public MessageSchemaFactory() {
        MessageInfoFactory singletonsFactory = MessageInfoFactory.getInstance();
        Syntax syntax = Syntax.PROTO3;
        // The singletons factory comes first in the array, ahead of the no-op provider.
        ObjectProvider[] providers = {singletonsFactory, NO_OP_FACTORY};
        CompositeMessageFactory compositeFactory = new CompositeMessageFactory(providers);
        Charset charset = CharsetHolder.CHARSET;
        this.factories = compositeFactory;
    }

    @Override
    public final MessageSerializer createSerializer(Class cls) {
        SchemaChecker schemaChecker = ProtoUtil.DEFAULT_CHECKER;
        if (!MessageLite.class.isAssignableFrom(cls)) {
            Syntax syntax = Syntax.PROTO3;
        }
        FactoryInfo messageDefault = this.factories.getProvider(cls);
        if (messageDefault.isProto2()) {
            Syntax syntax2 = Syntax.PROTO3;
            return ManifestSchema.create(ProtoUtil.getRegistry(), ProtoBuilder.create(), messageDefault.getMessageDefault());
        }
        Syntax syntax3 = Syntax.PROTO3;
        InstanceFactory clInstanceFactory = InstanceFactory.create();
        CheckFactory schemaCheck = CheckFactory.create();
        ExtensionSchema schemaExtension = ProtoUtil.getRegistry();
        int schemaUnknownField = messageDefault.getSyntax();
        UnknownFieldSchema schema = null;
        // A syntax value of 2 leaves the unknown-field schema null; any other value, such as 1 or
        // 3, gets a new ProtoBuilder schema.
        if (schemaUnknownField - 1 != 1) {
            schema = ProtoBuilder.create();
        }
        return MessageSchema.create(cls, messageDefault, clInstanceFactory, schemaCheck, schemaExtension, schema, DefaultInstanceHolder.getDefaultInstance());
    }
}
