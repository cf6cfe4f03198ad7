package app.gsn.diagram;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

/**
 * Adapter factory base: serves every element the style reader and the provider registry, and the
 * adapter of the subclass for the types the subclass adds.
 */
public abstract class BaseEditPartProviderFactory extends AdapterFactoryImpl {

  private final GsnProperty property = new GsnProperty();
  private final ProviderRegistry providers = new ProviderRegistry();

  public abstract Adapter getAdapter();

  @Override
  public boolean isFactoryForType(Object type) {
    return type == GsnProperty.class || type == ProviderRegistry.class;
  }

  @Override
  protected Adapter createAdapter(Notifier target, Object type) {
    return type == GsnProperty.class ? property : type == ProviderRegistry.class ? providers : getAdapter();
  }
}
