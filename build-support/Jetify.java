/*
 * Rewrites support-library AARs and JARs to AndroidX with the jetifier processor. Arguments come
 * in input/output pairs. Each pair becomes a FileMapping, all mappings go through one processor
 * call, and then each mapping is printed.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/** Jetify support-library AARs/JARs: java Jetify.java in1 out1 [in2 out2 ...] (jetifier-processor on the class path). */
public class Jetify {
  public static void main(String[] args) {
    // Loads the processor's built-in default mapping config, so no config file is needed.
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    // reversed=false, rewritingSupportLib=false, useFallbackIfTypeIsMissing=true, allowAmbiguousPackages=false,
    // stripSignatures=false, dataBindingVersion=null
    Processor p = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
    // A LinkedHashSet keeps the mappings in argument order, so the printout matches the command
    // line.
    Set<FileMapping> m = new LinkedHashSet<>();
    // The check on i + 1 means a trailing unpaired argument is ignored.
    for (int i = 0; i + 1 < args.length; i += 2) {
      // Output parent directories are created up front, since the target path may not exist yet.
      File out = new File(args[i + 1]); if (out.getParentFile() != null) out.getParentFile().mkdirs();
      m.add(new FileMapping(new File(args[i]), out));
    }
    p.transform2(m, true, false);
    for (FileMapping f : m) System.out.println("jetified " + f.getFrom().getName() + " -> " + f.getTo());
  }
}
