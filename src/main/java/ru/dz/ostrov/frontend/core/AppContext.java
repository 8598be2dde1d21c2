/*
 * Keeps a static, unsynchronized registry of contexts keyed by any object, each context carrying
 * the root window and the event manager that controllers register with.
 */
package ru.dz.ostrov.frontend.core;

import java.util.HashMap;

import javax.swing.JFrame;

import ru.dz.ostrov.frontend.core.event.CoreListener;

public class AppContext
{
  /**
   * Keys match by equals; registering an existing key replaces its context, and find returns null
   * for an unknown one.
   */
  private static final HashMap<Object, AppContext> contexts = new HashMap<Object, AppContext>();

  public static void register( Object key, AppContext context )
  {
    contexts.put( key, context );
  }

  public static void unregister( Object key )
  {
    contexts.remove( key );
  }

  public static int count()
  {
    return contexts.size();
  }

  public static AppContext find( Object id )
  {
    return contexts.get( id );
  }

  private JFrame rootUI;
  private CoreListener eventManager;

  public void setRootUI( JFrame rootUI )
  {
    this.rootUI = rootUI;
  }

  public JFrame getRootUI()
  {
    return rootUI;
  }

  public CoreListener getEventManager()
  {
    return eventManager;
  }

  public void setEventManager( CoreListener eventManager )
  {
    this.eventManager = eventManager;
  }
}
