package viewmodel;

// Stand-in for lifecycle CreationExtras passed to a view-model factory.
public class Extras {
}
