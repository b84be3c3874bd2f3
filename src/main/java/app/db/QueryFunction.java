package app.db;

import strings.StringDecoder;

public final class QueryFunction implements q2.u6e6u6e1u6dfu6e4_2 {
    public final int flags;

    @Override
    public final Object ۥۥ(final Object p0) {
        try {
            // 按 flags 选择要执行的操作
            switch (this.flags) {
                case 0: {
                    final m.u6e5u6e4u6e3u6e2_2 connection = (m.u6e5u6e4u6e3u6e2_2) p0;
                    final m.u6e5u6e5u6e4u6e1_2 statement = connection.ۥۣۣۢ(StringDecoder.decode(5405167875068009341L));
                    try {
                        statement.ۥۧۨۡ();
                        return e.u6e6u6e6u6e5u6e7_2.ۦۣۢۡ(connection);
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    r2.u6e6u6e4u6e0u6e4.ۥۣۢۨ((e.u6e6u6dfu6e6u6e5_2) p0, StringDecoder.decode(5405225260126051197L));
                    StringDecoder.decode(5405223018153122685L);
                    throw new b2.u6e5u6e4u6e5u6e3_2();
                }
                case 2: {
                    r2.u6e6u6e4u6e0u6e4.ۥۣۢۨ((m.u6e5u6e5u6e4u6e1_2) p0, StringDecoder.decode(5405236066263767933L));
                    return b2.u6e5u6e2u6e2u6e1_2.ۥۣۤۢ;
                }
                case 3: {
                    final m.u6e5u6e5u6e4u6e1_2 statement = (m.u6e5u6e5u6e4u6e1_2) p0;
                    r2.u6e6u6e4u6e0u6e4.ۥۣۢۨ(statement, StringDecoder.decode(5405238235222252413L));
                    return statement.ۥۧۨۡ();
                }
                case 4: {
                    final m.u6e5u6e5u6e4u6e1_2 statement = (m.u6e5u6e5u6e4u6e1_2) p0;
                    r2.u6e6u6e4u6e0u6e4.ۥۣۢۨ(statement, StringDecoder.decode(5405246193796651901L));
                    final d2.u6e5u6e5_2 ids = new d2.u6e5u6e5_2();
                    while (statement.ۥۧۨۡ()) {
                        ids.add((int) statement.getLong(0));
                    }
                    return e.u6e6u6e6u6e5u6e7_2.ۥۢۢۡ(ids);
                }
                default: {
                    final String text = (String) p0;
                    r2.u6e6u6e4u6e0u6e4.ۥۣۢۨ(text, StringDecoder.decode(5407646839996947325L));
                    return text;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public QueryFunction(final int flags) {
        super();
        this.flags = flags;
    }

    public QueryFunction(final e.u6e5u6e2u6e0u6e7_2 source) {
        super();
        this.flags = 1;
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
