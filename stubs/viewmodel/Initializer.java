package viewmodel;

import kotlin.jvm.functions.Function1;

// Stand-in for lifecycle ViewModelInitializer: model class and its creating function.
public class Initializer {
    public final Class modelClass;
    public final Function1 initializer;

    public Initializer(Class modelClass, Function1 initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
