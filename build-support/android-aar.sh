#!/usr/bin/env bash
# AAR handling for a Maven build without Gradle or the Android SDK (aapt v1 from Debian).
# <aar-list> is the output of `mvn dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true`.
#
#   android-aar.sh classes   <aar-list> <work-dir> <classes-out>
#       unzip every listed AAR's classes.jar and libs/*.jar into <classes-out>
#   android-aar.sh resources <aar-list> <work-dir> <module-basedir> <build-dir> <framework-res.apk>
#       aapt: <module>/src/main/res + each listed AAR's res/ ->
#         <build-dir>/generated-sources/r/  R.java for the manifest package and for every AAR package with res/
#         <build-dir>/resources.ap_         binary manifest + resources.arsc + res/ (Robolectric's android_resource_apk)
set -euo pipefail

dirs=()
HERE=$(cd "$(dirname "$0")" && pwd)
explode_all() { # <aar-list> <work-dir>: unzip each listed AAR once into <work-dir>/<groupId>/<file name>/
  local line path g a rest d jet=()
  # support-library AARs (build-support/jetify.txt) are first rewritten to androidx by Jetifier, all in one JVM;
  # the jetifier-processor jars were copied to <build-dir>/jetifier by the dependency plugin (execution jetifier-tool)
  while IFS= read -r line; do
    case "$line" in *.aar*) ;; *) continue ;; esac
    path=/${line#*:/}; path=${path%%.aar*}.aar
    IFS=: read -r g a rest <<< "${line#"${line%%[![:space:]]*}"}"
    d=$2/$g/$(basename "$path" .aar)
    if [ ! -e "$d/.exploded" ] && grep -qx "$g:$a" "$HERE/jetify.txt"; then
      jet+=("$path" "$2/jetified/$g/$(basename "$path")")
    fi
  done < "$1"
  if [ ${#jet[@]} -gt 0 ]; then
    "${JAVA_HOME:+$JAVA_HOME/bin/}java" -cp "$(dirname "$2")/jetifier/*" "$HERE/Jetify.java" "${jet[@]}"
  fi
  while IFS= read -r line; do
    case "$line" in *.aar*) ;; *) continue ;; esac
    path=/${line#*:/}; path=${path%%.aar*}.aar
    IFS=: read -r g a rest <<< "${line#"${line%%[![:space:]]*}"}"
    d=$2/$g/$(basename "$path" .aar)
    if [ ! -e "$d/.exploded" ]; then
      if grep -qx "$g:$a" "$HERE/jetify.txt"; then path=$2/jetified/$g/$(basename "$path"); fi
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$path" -d "$d"
      if [ -d "$d/res" ]; then # what aapt v1 rejects in aapt2-era AARs:
        find "$d/res" -path '*/values*/*.xml' -exec sed -i \
          -e 's/<id name=\("[^"]*"\)/<item type="id" name=\1/g' \
          -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
          -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
        # -v30+ folders point at API 30+ framework resources (@android:color/system_neutral1_1000, ...)
        # that Android 10's framework-res lacks: drop them (on SDK 35 the unqualified values are used)
        find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
        # forward references to ids declared later (aapt2 accepts them, aapt v1 does not)
        find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
      touch "$d/.exploded"
    fi
    dirs+=("$d")
  done < "$1"
}

cmd=$1; shift
case "$cmd" in
classes)
  LIST=$1; WORK=$2; OUT=$3
  mkdir -p "$OUT"
  if [ -d "$OUT/androidx" ] || [ -n "$(ls -A "$OUT" 2>/dev/null)" ]; then
    if cmp -s "$LIST" "$WORK/aars.txt.done"; then echo "AAR classes up to date"; exit 0; fi
  fi
  explode_all "$LIST" "$WORK"
  for d in ${dirs[@]+"${dirs[@]}"}; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT"; fi
    done
  done
  rm -f "$OUT/META-INF/MANIFEST.MF"
  mkdir -p "$WORK"; cp "$LIST" "$WORK/aars.txt.done"
  ;;
resources)
  LIST=$1; WORK=$2; BASE=$3; OUT=$4; FRAMEWORK=$5
  GEN=$OUT/generated-sources/r; APK=$OUT/resources.ap_
  # up to date: same AAR list, and nothing in the manifest, res/ or assets/ newer than the apk
  if [ -f "$APK" ] && cmp -s "$LIST" "$WORK/aars.txt.done" && [ -z "$(find "$BASE/src/main/AndroidManifest.xml" \
       "$BASE/src/main/res" $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets") -newer "$APK" -print -quit)" ]; then
    echo "resources up to date"; exit 0
  fi
  explode_all "$LIST" "$WORK"
  res_args=(-S "$BASE/src/main/res"); pkgs=(); assets=()
  [ -d "$BASE/src/main/assets" ] && assets+=("$BASE/src/main/assets")
  for d in ${dirs[@]+"${dirs[@]}"}; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
    if [ -d "$d/assets" ]; then assets+=("$d/assets"); fi
  done
  asset_args=()
  if [ ${#assets[@]} -gt 0 ]; then   # aapt v1 takes a single -A: merge, the app's files win
    rm -rf "$OUT/merged-assets"; mkdir -p "$OUT/merged-assets"
    for ((i=${#assets[@]}-1; i>=0; i--)); do cp -r "${assets[$i]}/." "$OUT/merged-assets/"; done
    asset_args=(-A "$OUT/merged-assets")
  fi
  extra_args=()
  if [ ${#pkgs[@]} -gt 0 ]; then
    extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
  fi
  rm -rf "$GEN" "$OUT/r-raw"; mkdir -p "$GEN" "$OUT/r-raw"
  ( set -x
    aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
      "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
      -J "$OUT/r-raw" -F "$APK" ${extra_args[@]+"${extra_args[@]}"} )
  # aapt's javadoc makes each R.java ~2.5 MB (one per package): strip comments, 5x less for javac/kotlinc
  ( cd "$OUT/r-raw" && find . -name R.java | while read -r f; do
      mkdir -p "$GEN/$(dirname "$f")"; sed '/\/\*/,/\*\//d' "$f" > "$GEN/$f"; done )
  rm -rf "$OUT/r-raw"
  mkdir -p "$WORK"; cp "$LIST" "$WORK/aars.txt.done"
  ;;
*) echo "usage: $0 classes|resources ..." >&2; exit 2 ;;
esac
