package ru.dz.ostrov.frontend.core.base;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import ru.dz.ostrov.frontend.core.AppContext;

/**
 * Finds the controllers marked with {@link ControllerBinding} in a package and its subpackages,
 * and binds to a ui object those whose uiClass is the class of that object.
 */
public class PackageScanner {

    private static Log log = LogFactory.getLog(PackageScanner.class);

    /** context the controllers are initialised in */
    private AppContext appContext;

    public PackageScanner(AppContext appContext) {
        this.appContext = appContext;
    }

    /**
     * Creates and initialises the controllers of ui. A controller already bound to ui is not
     * created again; a failing controller is logged and does not stop the others.
     *
     * @param packageName package to search
     * @param ui ui object
     * @param blackList classes not to bind, may be null
     */
    public void scan(String packageName, Object ui, Class<?>[] blackList) {
        List<Class<?>> excluded = blackList == null ? new ArrayList<Class<?>>() : Arrays.asList(blackList);
        for (String className : findClassNames(packageName)) {
            try {
                Class<?> cls = Class.forName(className, false, getClass().getClassLoader());
                ControllerBinding binding = cls.getAnnotation(ControllerBinding.class);
                if (binding == null || binding.uiClass() != ui.getClass() || excluded.contains(cls)
                        || Modifier.isAbstract(cls.getModifiers()) || !Controller.class.isAssignableFrom(cls)) {
                    continue;
                }
                Class<? extends Controller> controllerClass = cls.asSubclass(Controller.class);
                if (Controller.get(ui, controllerClass, false) != null) {
                    continue;
                }
                Controller controller = controllerClass.newInstance();
                controller.init(appContext, ui);
            } catch (Throwable e) {
                log.error("can't bind " + className + " to " + ui.getClass().getName(), e);
            }
        }
    }

    /**
     * @return names of the top-level classes of the package and its subpackages, from classpath
     *         directories and jars
     */
    private List<String> findClassNames(String packageName) {
        List<String> out = new ArrayList<String>();
        String path = packageName.replace('.', '/');
        try {
            Enumeration<URL> roots = getClass().getClassLoader().getResources(path);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(path + "/") && name.endsWith(".class") && !name.contains("$")) {
                            out.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                } else {
                    collect(new File(URLDecoder.decode(url.getFile(), "UTF-8")), packageName, out);
                }
            }
        } catch (Exception e) {
            log.error("can't scan package " + packageName, e);
        }
        return out;
    }

    private void collect(File dir, String packageName, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, packageName + "." + name, out);
            } else if (name.endsWith(".class") && !name.contains("$")) {
                out.add(packageName + "." + name.substring(0, name.length() - 6));
            }
        }
    }
}
