// Stand-in for RxHttp 3.x's TypeParser (rxhttp.wrapper.parse.TypeParser), which is not served: a parser
// that knows the type it yields, given to its constructor or read from a subclass's type argument.
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {

    protected Type[] types;

    protected TypeParser() {
        types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
    }

    public TypeParser(Type type) {
        types = new Type[]{type};
    }
}
