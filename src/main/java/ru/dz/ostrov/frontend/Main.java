/*
 * Builds the main window, a frame with three tabs, and runs the application's startup and
 * shutdown. main sets up logging and the theme, loads localization on the event thread, and shows
 * a modal splash dialog. A background thread then builds the frame, lets StartupController wire
 * the modules, finishes layout on the event thread, creates the caches, restores the kit file and
 * starts a periodic autosave, and only then closes the splash and shows the frame. A
 * window-closing listener saves the selected tab and the kit file, shuts the connection manager
 * down and can dump untranslated keys. The public component fields are shared with the controllers
 * that act on this window.
 */
package ru.dz.ostrov.frontend;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

import ru.dz.ostrov.frontend.calculation2.SimplePanel;
import ru.dz.ostrov.frontend.config.Config;
import ru.dz.ostrov.frontend.config.Option;
import ru.dz.ostrov.frontend.core.AppContext;
import ru.dz.ostrov.frontend.core.base.PackageScanner;
import ru.dz.ostrov.frontend.core.components.panels.GradientPanel;
import ru.dz.ostrov.frontend.core.util.Dialogs;
import ru.dz.ostrov.frontend.core.util.IconLoader;
import ru.dz.ostrov.frontend.core.util.KitUtil;
import ru.dz.ostrov.frontend.theme.NimbusTheme;
import ru.dz.ostrov.frontend.dataaccess.Constants;
import ru.dz.ostrov.frontend.dataaccess.cache.CompatibilityCache;
import ru.dz.ostrov.frontend.dataaccess.cache.OptionCache;
import ru.dz.ostrov.frontend.dataaccess.cache.OptionInfoCache;
import ru.dz.ostrov.frontend.dataaccess.cache.PropertyHeaderCache;
import ru.dz.ostrov.frontend.dataaccess.cache.RecommendationCache;
import ru.dz.ostrov.frontend.dataaccess.cache.SerialCache;
import ru.dz.ostrov.frontend.dataaccess.db.ConnectionManager;
import ru.dz.ostrov.frontend.kit.KitFileModule;
import ru.dz.ostrov.frontend.ui.MainPage;
import ru.dz.ostrov.frontend.menu2.MenuPanel;

public class Main extends JFrame implements ResourceAware {

    /**
     * Working file of the kit view. It is loaded once at startup, rewritten by the autosave timer,
     * and written again when the window closes.
     */
    private static File kitTmpFile = new File(Constants.KIT_TMP_FILE);
    /**
     * Checked once at startup. If it exists, it and kitTmpFile are passed to KitUtil.copyFile and
     * it is then deleted, all before kitTmpFile is loaded into the kit view.
     */
    private static File kitTmpCopyFile = new File(Constants.KIT_TMP_COPY_FILE);
    private static Log LOG = LogFactory.getLog(Main.class);

    /**
     * Builds the whole component tree through initComponents. The frame comes back packed but not
     * shown, and not yet sized or placed for the screen; main does that afterwards.
     */
    public Main() {
        initComponents();

        // Initialize last selected index
        tabbedPane.addMouseListener(new MouseAdapter() {
            int lastIndex = tabbedPane.getSelectedIndex();

            @Override
            public void mouseClicked(MouseEvent e) {
                lastIndex = tabbedPane.getSelectedIndex();
            }
        });
    }

    /**
     * Replaces the temporary tab titles with translated ones. The indices 0, 1 and 2 follow the
     * order in which initComponents adds the choice, calculation and kit panels, so reordering the
     * tabs means changing them here too. Each title is HTML: non-breaking spaces pad the text on
     * both sides (nine, eight and five per side), and the trailing line break makes the header two
     * lines high.
     */
    @Override
    public void applyResources() {
        tabbedPane.setTitleAt(0, String.format("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;%s\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br/></html>", Localization.translate("Main.tabs.select")));
        tabbedPane.setTitleAt(1, String.format("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;%s&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br/></html>", Localization.translate("Main.tabs.calc")));
        tabbedPane.setTitleAt(2, String.format("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;%s&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<br/></html>", Localization.translate("Main.tabs.kit")));

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // All components are created first and configured afterwards. statusBar is never added to
        // the content pane here; setupGlassPane later puts it on the glass pane, which is why its
        // accessible parent is set to the frame by hand.
        statusBar = new MenuPanel();
        mainContentPanel = new javax.swing.JPanel();
        tabbedPane = new javax.swing.JTabbedPane();
        choicePanel = new javax.swing.JPanel();
        choiceScrollPane = new javax.swing.JScrollPane();
        choiceContent = new ru.dz.ostrov.frontend.core.components.panels.GradientPanel();
        choiceView = new ru.dz.ostrov.frontend.ui.MainPage();
        calculationPanel = new javax.swing.JPanel();
        calculationHolder = new ru.dz.ostrov.frontend.core.components.panels.GradientPanel();
        calculationView = new ru.dz.ostrov.frontend.calculation2.SimplePanel();
        kitPanel = new javax.swing.JPanel();
        kitHolder = new ru.dz.ostrov.frontend.core.components.panels.GradientPanel();
        kitView = new ru.dz.ostrov.frontend.kit.KitFileModule();

        statusBar.setBorder(null);
        statusBar.getAccessibleContext().setAccessibleParent(this);

        // With EXIT_ON_CLOSE, JFrame first delivers windowClosing to its listeners and only then
        // exits, so the saving listener added in main runs before the process ends.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(250, 251, 251));
        setIconImage(IconLoader.load("/images/i-light.png").getImage());

        mainContentPanel.setBackground(new java.awt.Color(250, 251, 251));
        mainContentPanel.setMinimumSize(new java.awt.Dimension(0, 0));
        // pack() does not use this preferred size: the content-pane layout below asks for this
        // panel at an explicit 1007 x 706.
        mainContentPanel.setPreferredSize(new java.awt.Dimension(1000, 625));

        tabbedPane.setBackground(new java.awt.Color(250, 251, 251));
        tabbedPane.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onTabsClicked(evt);
            }
        });

        choicePanel.setBorder(null);

        choiceScrollPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        choiceScrollPane.setViewportBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        choiceScrollPane.setPreferredSize(new java.awt.Dimension(1018, 562));

        choiceContent.setBorder(null);
        // These 500 x 560 become MainEventListener's base width and height, read when it is bound.
        // A later size event sets this preferred size to at least that width and to that height
        // plus the event's height. The scroll pane shows scroll bars once that exceeds its
        // viewport.
        choiceContent.setPreferredSize(new java.awt.Dimension(500, 560));
        // Lays choiceView out along the line axis inside the gradient background, which is what
        // the scroll pane actually scrolls.
        choiceContent.setLayout(new javax.swing.BoxLayout(choiceContent, javax.swing.BoxLayout.LINE_AXIS));

        choiceView.setBorder(null);
        choiceView.setOpaque(false);
        choiceView.setPreferredSize(new java.awt.Dimension(1001, 552));
        choiceContent.add(choiceView);

        choiceScrollPane.setViewportView(choiceContent);

        javax.swing.GroupLayout choicePanelLayout = new javax.swing.GroupLayout(choicePanel);
        choicePanel.setLayout(choicePanelLayout);
        // Each GroupLayout in this form sets a component in a parallel group beside a gap of the
        // same preferred size. The component fills its panel and can grow to Short.MAX_VALUE, and
        // the explicit preferred sizes (1007 wide, 676 or 706 high) decide the packed frame size.
        choicePanelLayout.setHorizontalGroup(
                choicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 1007, Short.MAX_VALUE)
                        .addGroup(choicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(choiceScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1007, Short.MAX_VALUE))
        );
        choicePanelLayout.setVerticalGroup(
                choicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 676, Short.MAX_VALUE)
                        .addGroup(choicePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(choiceScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE))
        );

        // Temporary title; applyResources sets the real one. Adding the tabs in this order gives
        // index 0 to choice, 1 to calculation and 2 to kit. applyResources, the saved tab_index
        // option and tab-selection events all depend on these indices.
        tabbedPane.addTab("<html><br/></html>", choicePanel);

        calculationPanel.setBorder(null);
        calculationPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onCalculationClicked(evt);
            }

            public void mousePressed(java.awt.event.MouseEvent evt) {
                onCalculationPressed(evt);
            }
        });

        calculationHolder.setBorder(null);
        calculationHolder.setPreferredSize(new java.awt.Dimension(100, 700));

        calculationView.setBorder(null);
        calculationView.setAutoscrolls(true);
        calculationView.setOpaque(false);

        javax.swing.GroupLayout gradientPanel3Layout = new javax.swing.GroupLayout(calculationHolder);
        calculationHolder.setLayout(gradientPanel3Layout);
        gradientPanel3Layout.setHorizontalGroup(
                gradientPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(calculationView, javax.swing.GroupLayout.DEFAULT_SIZE, 1007, Short.MAX_VALUE)
        );
        gradientPanel3Layout.setVerticalGroup(
                gradientPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(calculationView, javax.swing.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout calculationPanelLayout = new javax.swing.GroupLayout(calculationPanel);
        calculationPanel.setLayout(calculationPanelLayout);
        calculationPanelLayout.setHorizontalGroup(
                calculationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 1007, Short.MAX_VALUE)
                        .addGroup(calculationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(calculationHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 1007, Short.MAX_VALUE))
        );
        calculationPanelLayout.setVerticalGroup(
                calculationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 676, Short.MAX_VALUE)
                        .addGroup(calculationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(calculationHolder, javax.swing.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE))
        );

        tabbedPane.addTab("<html><br/></html>", calculationPanel);

        kitPanel.setBorder(null);

        kitView.setOpaque(false);

        javax.swing.GroupLayout gradientPanel1Layout = new javax.swing.GroupLayout(kitHolder);
        kitHolder.setLayout(gradientPanel1Layout);
        gradientPanel1Layout.setHorizontalGroup(
                gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(kitView, javax.swing.GroupLayout.DEFAULT_SIZE, 1007, Short.MAX_VALUE)
        );
        gradientPanel1Layout.setVerticalGroup(
                gradientPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(kitView, javax.swing.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout kitPanelLayout = new javax.swing.GroupLayout(kitPanel);
        kitPanel.setLayout(kitPanelLayout);
        // Unlike the other tabs, the kit tab uses DEFAULT_SIZE for its preferred size, so its
        // packed size comes from kitHolder's own preferred size.
        kitPanelLayout.setHorizontalGroup(
                kitPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(kitHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        kitPanelLayout.setVerticalGroup(
                kitPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(kitHolder, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        tabbedPane.addTab("<html><br/></html>", kitPanel);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(mainContentPanel);
        mainContentPanel.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 1007, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 1007, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(mainContentPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 1007, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGap(0, 706, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(mainContentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 706, Short.MAX_VALUE))
        );

        // Runs before pack() so the tab headers are measured with the translated two-line HTML
        // titles rather than the temporary ones.
        applyResources();

        pack();
    }

    private void onCalculationClicked(java.awt.event.MouseEvent evt) {
    }

    private void onCalculationPressed(java.awt.event.MouseEvent evt) {
    }

    private void onTabsClicked(java.awt.event.MouseEvent evt) {
    }

    /**
     * @param args the command line args
     */
    public static void main(String args[]) {
        // Logging is set up first so anything logged during startup reaches the appenders
        // configured here. The theme is applied before any component is built.
        configureLogging();

        NimbusTheme.applyNimbus();

        // Everything else starts on the event dispatch thread. If localization cannot be loaded,
        // the error is shown and startup stops there, with neither a splash nor a main window.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                try {
                    Localization.loadConfig();
                } catch (Exception e) {
                    Dialogs.showErrorWithTitle(null, Localization.translate("Global.appOpenError"), e);
                    return;
                }
                // The splash is modal, so setVisible(true) at the end of this runnable blocks
                // while a nested event loop keeps the event thread serving events. The real
                // startup therefore runs on a separate thread started from windowOpened, and that
                // thread can still hand work to the event thread through invokeAndWait. Disposing
                // the splash ends the nested loop.
                final SplashDialog dialog = new SplashDialog(null, true);
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowOpened(WindowEvent e) {
                        // A daemon thread, so it never keeps the JVM alive by itself. Its name
                        // carries the start time in milliseconds.
                        Thread thread = new Thread(new Runnable() {
                            public void run() {
                                final Main ui = new Main();
                                // setMinimumSize on a window also enlarges its current size to at
                                // least 1024 wide. The centering below uses that packed size, not
                                // the maximized one. For example, a 1024 x 740 window on a 1920 x
                                // 1080 screen goes to (448, 170). Math.max turns the negative
                                // offset of a window larger than the screen into 0.
                                ui.setMinimumSize(new Dimension(1024, 100));
                                ui.setExtendedState(JFrame.MAXIMIZED_BOTH);
                                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                                Dimension windowSize = ui.getSize();
                                int windowX = Math.max(0, (screenSize.width - windowSize.width) / 2);
                                int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
                                ui.setLocation(windowX, windowY);
                                ui.setIconImage(IconLoader.load("/images/ostrov_favicon.png").getImage());
                                ui.setTitle("Ostrov Select");
                                // Creates the application context, registers it for this frame and
                                // binds the controllers. It must run before the invokeAndWait
                                // block, because AppContext.find(ui) there looks up the context
                                // registered here.
                                new StartupController(ui);
                                try {
                                    // The modules queue work on the event thread while they start; the
                                    // steps below lay out the whole window, so they run there too, after
                                    // that work and not beside it.
                                    SwingUtilities.invokeAndWait(new Runnable() {
                                        public void run() {
                                            SwingUtilities.updateComponentTreeUI(ui);

                                            // Restores the tab saved on close. The option is
                                            // stored as text and parsed here. A non-number, or an
                                            // index below -1 or above 2, throws; invokeAndWait
                                            // passes the exception on, and the catch below shows
                                            // the open-error dialog.
                                            ui.tabbedPane.setSelectedIndex(Integer.valueOf(Config.getInstance().getString(Option.tab_index)));

                                            setupGlassPane(ui);
                                            // The status bar lies outside the scanned window, so its controller is bound here.
                                            new PackageScanner(AppContext.find(ui)).scan("ru.dz.ostrov.frontend", ui.statusBar, null);

                                            // Runs after the scan, so every scroll pane already in
                                            // the tree, including any the modules added, moves 100
                                            // pixels per unit step. Panes added later keep their
                                            // own increment.
                                            setScrollSpeed(ui, 100);
                                        }
                                    });

                                    // The returned instances are discarded: each call only makes
                                    // sure the cache exists before the window appears, while the
                                    // splash is still showing. These calls run on the start
                                    // thread, not on the event thread.
                                    OptionInfoCache.getInstance();
                                    CompatibilityCache.getInstance();
                                    OptionCache.getInstance();
                                    PropertyHeaderCache.getInstance();
                                    RecommendationCache.getInstance();
                                    SerialCache.getInstance();

                                    // On close the steps run in this order: save the selected tab,
                                    // save the kit file, shut the connections down, then, if the
                                    // non-localized check is on, write every collected key one per
                                    // line with CRLF endings, overwriting the file. An IOException
                                    // or SQLException ends the sequence and is only logged, so a
                                    // failed kit save also skips the shutdown and the key dump.
                                    ui.addWindowListener(new WindowAdapter() {
                                        @Override
                                        public void windowClosing(WindowEvent e) {
                                            try {
                                                Config.getInstance().setValue(Option.tab_index, ui.tabbedPane.getSelectedIndex());
                                                ui.kitView.saveFile(kitTmpFile);
                                                ConnectionManager.getInstance().shutdown();
                                                if (Localization.isCheckNonLocalized()) {
                                                    // Resolved against the working directory; it is the
                                                    // same data directory the log files go to.
                                                    File stringsFile = new File("../../data/nonloc.txt");
                                                    BufferedWriter output = new BufferedWriter(new FileWriter(stringsFile));
                                                    
                                                    try {
                                                        for (String key : Localization.getNonLocalizedValues().keySet()) {
                                                            output.write(key);
                                                            output.write("\r\n");
                                                        }
                                                    } finally {
                                                        output.close();
                                                    }
                                                }
                                            } catch (SQLException e1) {
                                                LOG.warn(e1.getMessage());
                                            } catch (IOException e1) {
                                                LOG.warn("Не достаточно прав для записи в указанную папку");
                                            }
                                        }
                                    });
                                    if (kitTmpCopyFile.exists()) {
                                        KitUtil.copyFile(kitTmpFile, kitTmpCopyFile.getAbsolutePath());
                                        kitTmpCopyFile.delete();
                                    }

                                    ui.kitView.loadFile(kitTmpFile);
                                    // A daemon timer, so it does not keep the JVM running. The
                                    // delay and period are read from the config as text, in
                                    // milliseconds, with fixed-delay scheduling. With a delay of
                                    // 60000 and a period of 300000, the first save comes one
                                    // minute after startup and each later one about five minutes
                                    // after the previous one started.
                                    Timer timer = new Timer(true);
                                    timer.schedule(new TimerTask() {
                                                       @Override
                                                       public void run() {
                                                           // Runs on the timer thread, alongside edits made on
                                                           // the event thread. Both exceptions are caught
                                                           // inside the task because an exception that escapes
                                                           // a TimerTask ends the Timer's thread and cancels
                                                           // every later save. A
                                                           // ConcurrentModificationException only drops this
                                                           // round until the next period.
                                                           try {
                                                               ui.kitView.saveFile(kitTmpFile);
                                                           } catch (IOException e1) {
                                                               LOG.warn("Не достаточно прав для записи в указанную папку");
                                                           } catch (ConcurrentModificationException cme) {
                                                           }
                                                       }
                                                   }, Long.valueOf(Config.getInstance().getString(Option.timer_delay)),
                                            Long.valueOf(Config.getInstance().getString(Option.timer_period)));

                                    // Disposing the modal splash releases setVisible(true) on the
                                    // event thread. The frame is shown only after every earlier
                                    // step has succeeded.
                                    dialog.dispose();
                                    ui.setVisible(true);
                                    ui.requestFocus();
                                } catch (Exception esqlE) {
                                    Dialogs.showErrorWithTitle(ui, Localization.translate("Global.appOpenError"), esqlE);
                                }
                            }

                        }, "start-thread-" + new Date().getTime());
                        thread.setDaemon(true);
                        thread.start();
                    }
                });

                // The splash is centered by its own size. It has to be placed before
                // setVisible(true), which blocks until the start thread disposes it.
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                Dimension windowSize = dialog.getSize();
                int windowX = Math.max(0, (screenSize.width - windowSize.width) / 2);
                int windowY = Math.max(0, (screenSize.height - windowSize.height) / 2);
                dialog.setLocation(windowX, windowY);
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Walks the component tree depth first. A JScrollPane is itself a Container, so the walk
     * continues into its viewport and reaches scroll panes nested inside it. Components that are
     * not Containers are leaves and are skipped.
     */
    private static void setScrollSpeed(Component component, int value) {
        if (component instanceof Container) {
            if (component instanceof JScrollPane) {
                ((JScrollPane) component).getVerticalScrollBar().setUnitIncrement(value);
                ((JScrollPane) component).getHorizontalScrollBar().setUnitIncrement(value);
            }
            for (Component comp : ((Container) component).getComponents()) {
                setScrollSpeed(comp, value);
            }
        }
    }

    /**
     * Makes the glass pane visible over the whole frame and puts the status bar in it as the only
     * GridBag cell. The weights of 1.0 give that cell all spare space, so the NORTHEAST anchor
     * pins the bar to the top-right corner, 3 pixels down. Because fill is NONE, the bar keeps its
     * preferred size. MainEventListener later sets the cursor on this same glass pane.
     */
    private static void setupGlassPane(Main ui) {
        Container glassPane = (Container) ui.getGlassPane();
        glassPane.setBackground(new Color(3, 10, 3));
        glassPane.setVisible(true);
        glassPane.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(3, 0, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHEAST;
        glassPane.add(ui.statusBar, gbc);
    }

    /**
     * Log file name is built from the current date formatted with Constants.DATE_FORMAT, under
     * ../../data relative to the working directory; a missing directory and an empty file are
     * created first. Appenders go on the root logger only when it has none, so an existing log4j
     * setup wins and a second call adds no duplicates. The file appender appends, so runs that get
     * the same name share one file.
     */
    public static void configureLogging() {
        try {
            String logPath = "../../data/client_" + Constants.DATE_FORMAT.format(new Date()) + ".log";
            File logFile = new File(logPath);
            if (!logFile.exists()) {
                File parentFile = logFile.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                logFile.createNewFile();
            }
            PatternLayout layout = new PatternLayout("%d{ABSOLUTE} %-5p [%c{1}] %m%n");

            Logger rootLogger = Logger.getRootLogger();
            if (!rootLogger.getAllAppenders().hasMoreElements()) {
                rootLogger.setLevel(Level.INFO);
                rootLogger.addAppender(new ConsoleAppender(layout));
                rootLogger.addAppender(new FileAppender(layout, logPath, true));
            }
        } catch (IOException e) {
            LOG.error(e);
        }
    }

    // Variables declaration - do not modify  
    public SimplePanel calculationView;
    /**
     * These fields are public because MainEventListener and the startup code in main reach into
     * them directly.
     */
    public JPanel calculationPanel;
    public MainPage choiceView;
    public JPanel choicePanel;
    public GradientPanel kitHolder;
    /**
     * MainEventListener reads the preferred size set in initComponents as its base. After that,
     * onSizeChanged replaces the preferred size.
     */
    public GradientPanel choiceContent;
    public GradientPanel calculationHolder;
    public JPanel mainContentPanel;
    public JScrollPane choiceScrollPane;
    /**
     * Loaded from kitTmpFile at startup, and saved to it by the timer and on close.
     */
    public KitFileModule kitView;
    public JPanel kitPanel;
    /**
     * Not part of the content pane. setupGlassPane places it on the glass pane, and main scans it
     * separately.
     */
    public MenuPanel statusBar;
    /**
     * Tab indices are 0 choice, 1 calculation and 2 kit. The selected index is saved on close and
     * restored at startup.
     */
    public JTabbedPane tabbedPane;
    // End of variables declaration                   
}
