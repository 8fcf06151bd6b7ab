#!/bin/bash
# kc.sh OUTDIR : a quick compile check outside Maven (for working on gaps; Maven remains the build).
# Links resources, copies src/main/java less build/excluded.txt (or $EXCLUDED), compiles Kotlin then Java into OUTDIR.
# Needs one `mvn install -DskipTests -pl build/kae-unshaded,build/androidx-deps` first. Errors go to stdout.
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd); OUT=$(mkdir -p "$1" && cd "$1" && pwd); M2=$HOME/.m2/repository
K=$M2/org/jetbrains/kotlin; KV=1.7.22
if [ ! -s "$ROOT/build/app/target/cp.txt" ]; then
  (cd "$ROOT" && mvn -B -q -pl build/app dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile="$ROOT/build/app/target/cp.txt" >/dev/null)
fi
CP=$(tr ":" "\n" < "$ROOT/build/app/target/cp.txt" | grep -v "\.aar$\|test-parameter-injector" | paste -sd:):$ROOT/build/androidx-deps/target/classes
bash "$ROOT/build/tools/link.sh" "$ROOT/build/androidx-deps/target/aars" "$ROOT/src/main/res" "$ROOT/src/main/AndroidManifest.xml" "$ROOT/src/main/assets" "$OUT/android" com.audiencemedia.app2257 >"$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }
bash "$ROOT/build/tools/filter-src.sh" "$ROOT/src/main/java" "$OUT/src" "${EXCLUDED:-$ROOT/build/excluded.txt}"
rm -rf "$OUT/classes"; mkdir -p "$OUT/classes"
KCP=$K/kotlin-compiler/$KV/kotlin-compiler-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/$KV/kotlin-reflect-$KV.jar:$(ls $M2/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls $M2/org/jetbrains/annotations/13.0/annotations-13.0.jar)
java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 11 -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore -no-stdlib -no-reflect \
  -Xplugin="$ROOT/build/kae-unshaded/target/kae-unshaded-1.jar" \
  -P "plugin:org.jetbrains.kotlin.android:experimental=true,plugin:org.jetbrains.kotlin.android:defaultCacheImplementation=hashMap,plugin:org.jetbrains.kotlin.android:package=com.audiencemedia.app2257,plugin:org.jetbrains.kotlin.android:variant=main;$ROOT/src/main/res" \
  -cp "$CP" -d "$OUT/classes" "$OUT/src" "$ROOT/stubs/sdk" "$OUT/android/gen" 2>&1 | grep -v '^warning' || true
[ -n "$(find "$OUT/classes" -name '*.class' | head -1)" ] || { echo "kotlin failed"; exit 1; }
find "$OUT/src" "$ROOT/stubs/sdk" "$OUT/android/gen" -name '*.java' > "$OUT/java-files.txt"
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 -proc:none --release 17 -cp "$OUT/classes:$CP" -d "$OUT/classes" @"$OUT/java-files.txt" 2>&1 | grep -v '^Note:' || true
