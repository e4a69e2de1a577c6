#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class paths and makes every R and the
# resource APK with aapt.  Args: <basedir> <target dir> <framework-res.apk> <extra own R packages>
set -euo pipefail
BASE="$1"; TARGET="$2"; FRAMEWORK="$3"; OWN="$4"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r" "$TARGET/tmp"

unpack() { # <aar dir> <classes dir>
  local dir="$1" out="$2" aar
  [ -d "$dir" ] || return 0
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    local x="${aar%.aar}"
    if [ ! -d "$x" ]; then mkdir -p "$x" && unzip -q -o "$aar" -d "$x"; fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]
    done
  done
}
unpack "$TARGET/aars" "$TARGET/classes"
unpack "$TARGET/test-aars" "$TARGET/test-classes"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=("$OWN")
for x in "$TARGET"/aars/*/; do
  [ -d "$x" ] || continue
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then RES_ARGS+=(-S "${x%/}/res"); fi
  if [ -s "$x/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  --extra-packages "$EXTRA" -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_"
